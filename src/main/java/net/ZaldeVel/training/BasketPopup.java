/*
 * Builds a Nifty popup window of nine dropdowns for basket training options, fills the dropdowns,
 * preselects the indexes stored in Settings2 and wires the buttons and the window close to
 * subscribers. All of this happens in the constructor, in a fixed order: create the popup element,
 * build the window into it with BasketWindowBuilder, show it through PopupManager2, add the items,
 * select the saved indexes, then subscribe. BasketButtonSubscriber writes the chosen indexes back
 * on OK, and BasketWindowSubscriber reacts to the window close; both end in onChanged. The
 * package-private fields are read by the builders and subscribers.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.ui2.ResizableElement;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Basket configuration dialog popup for the HeliX Simulator.
 *
 * <p>Presents nine configurable parameters via dropdowns:
 * <ul>
 *   <li>Length (rope length options)</li>
 *   <li>Details (coarse/normal/fine)</li>
 *   <li>Hook position</li>
 *   <li>Automatic connection (exact/medium/easy)</li>
 *   <li>Number of objects (1–10)</li>
 *   <li>Object type</li>
 *   <li>Number of baskets (2–3)</li>
 *   <li>Position stretch</li>
 *   <li>Basket type (S/M/L)</li>
 * </ul>
 *
 * <p>Selected values are stored in {@link Settings2}.
 */
public final class BasketPopup extends ResizableElement
{
   private Screen screen;
   private Nifty nifty;
   /**
    * Read by BasketWindowBuilder to centre the window on the root element.
    */
   SimulatorApp host;
   /**
    * Localized strings, also read by the header text builder for the window's title bar.
    */
   ResourceBundle bundle;
   private EventTopicSubscriber buttonSubscriber;
   private EventTopicSubscriber windowSubscriber;
   /**
    * Nifty popup instance holding the window; both the constructor and the button subscriber look
    * up dropdowns in it by id.
    */
   Element popupElement = null;
   /**
    * Read by BasketPanelBuilder to choose which of two button bars is built.
    */
   boolean allowEdit;
   /**
    * Notified on Cancel and OK by BasketButtonSubscriber; may be null, which that subscriber
    * checks.
    */
   TorqueTrainingListener listener;
   /**
    * When null, the hook position dropdown gets no items.
    */
   private Attachable hookSource;
   /**
    * Items of the length dropdown, in order, so their positions are the stored length indexes.
    */
   private String[] lengthOptions;

   /**
    * Creates a new basket configuration popup.
    *
    * @param _host  the simulator application host
    * @param _edit  selects which button bar the window shows
    * @param _torqueListener  listener notified on cancel and confirm
    * @param _hookSource  source for hook position options, may be null
    * @param _lengthOptions  available rope length options
    */
   public BasketPopup(SimulatorApp _host, boolean _edit, TorqueTrainingListener _torqueListener, Attachable _hookSource, String[] _lengthOptions)
   {
      // Each of the six sizes is multiplied by Simulator.scale; with a scale of 2, 370 becomes 740
      // and 405 becomes 810.
      super(
         370 * Simulator.scale,      405 * Simulator.scale,
         370 * Simulator.scale,      370 * Simulator.scale,
         405 * Simulator.scale,      405 * Simulator.scale,
         "popupBasket"
      );

      host = _host;
      listener = _torqueListener;
      screen = host.getScreen();
      nifty = host.getNifty();
      bundle = Localization.getInstance().getBundle();

      allowEdit = _edit;
      hookSource = _hookSource;
      lengthOptions = _lengthOptions;

      // Build the popup if this is the first time opening it
      if (popupElement == null)
      {
         // Registers a builder under getName2() plus "Builder", then creates the popup instance
         // with id getName2(), the id PopupManager2 uses to show, test and close it.
         PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
         popupBuilder.childLayoutAbsolute();
         popupBuilder.registerPopup(nifty);
         popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
      }

      // Build the window contents
      if (element == null)
      {
         // The window builders read host, width, height, allowEdit and bundle from this popup, so
         // those must be set before this call.
         element = new BasketWindowBuilder(
            this,
            "windowBasket",
            bundle.getString("basketConfiguration")
         ).build(nifty, screen, popupElement);
      }

      // Show the popup
      PopupManager2.getInstance().showPopup(screen, getName2(), this);

      // Populate the dropdowns
      populateDropDowns();

      // Select the saved values
      DropDown dropDownLength = popupElement.findNiftyControl("dropDownLength", DropDown.class);
      // Items must already be added, because each saved index is a position in the lists filled by
      // populateDropDowns; for example, object count index 0 selects "1" and index 9 selects "10".
      dropDownLength.selectItemByIndex(Settings2.getInstance().getBasketLengthIndex());

      DropDown dropDownDetails = popupElement.findNiftyControl("dropDownDetails", DropDown.class);
      dropDownDetails.selectItemByIndex(Settings2.getInstance().getBasketDetailsIndex());

      DropDown dropDownHookPosition = popupElement.findNiftyControl("dropDownHookPosition", DropDown.class);
      dropDownHookPosition.selectItemByIndex(Settings2.getInstance().getBasketHookPositionIndex());

      DropDown dropDownAutomaticConnection = popupElement.findNiftyControl("dropDownAutomaticConnection", DropDown.class);
      dropDownAutomaticConnection.selectItemByIndex(Settings2.getInstance().getBasketAutoConnectionIndex());

      DropDown dropDownNumberObjects = popupElement.findNiftyControl("dropDownNumberObjects", DropDown.class);
      dropDownNumberObjects.selectItemByIndex(Settings2.getInstance().getBasketObjectCountIndex());

      DropDown dropDownObjectType = popupElement.findNiftyControl("dropDownObjectType", DropDown.class);
      dropDownObjectType.selectItemByIndex(Settings2.getInstance().getBasketObjectTypeIndex());

      DropDown dropDownNumberBaskets = popupElement.findNiftyControl("dropDownNumberBaskets", DropDown.class);
      dropDownNumberBaskets.selectItemByIndex(Settings2.getInstance().getBasketCountIndex());

      DropDown dropDownPositionStretch = popupElement.findNiftyControl("dropDownPositionStretch", DropDown.class);
      dropDownPositionStretch.selectItemByIndex(Settings2.getInstance().getBasketStretchIndex());

      DropDown dropDownBasketType = popupElement.findNiftyControl("dropDownBasketType", DropDown.class);
      dropDownBasketType.selectItemByIndex(Settings2.getInstance().getBasketTypeIndex());

      // Register event subscribers
      buttonSubscriber = new BasketButtonSubscriber(this);
      windowSubscriber = new BasketWindowSubscriber(this);

      // Both button ids share one subscriber, which tells them apart by the clicked button's id.
      nifty.subscribe(screen, "basketButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
      nifty.subscribe(screen, "basketButtonOk", ButtonClickedEvent.class, buttonSubscriber);
      // Closing the window itself only closes the popup: unlike Cancel, no listener is notified.
      nifty.subscribe(screen, "windowBasket", WindowClosedEvent.class, windowSubscriber);

      scheduleFocus("basketButtonOk");
   }

   /**
    * Populates all dropdown controls with their respective option values.
    * Values come from the resource bundle, the constructor arguments and fixed lists.
    */
   private void populateDropDowns()
   {
      // Each dropdown's item order defines what its stored Settings2 index means, so reordering or
      // inserting items here changes which option a saved index selects.
      DropDown dropDownLength = popupElement.findNiftyControl("dropDownLength", DropDown.class);

      // Add length options
      for (int i = 0; i < lengthOptions.length; i++)
      {
         // An empty lengthOptions leaves the dropdown without items; a null array throws
         // NullPointerException at the length check.
         dropDownLength.addItem(lengthOptions[i]);
      }

      DropDown dropDownDetails = popupElement.findNiftyControl("dropDownDetails", DropDown.class);

      // Detail levels: coarse, normal, fine
      String[] areaNames = {
         bundle.getString("coarse"),
         bundle.getString("normal"),
         bundle.getString("fine")
      };

      for (int i = 0; i < 3; i++)
      {
         dropDownDetails.addItem(areaNames[i]);
      }

      DropDown dropDownHookPosition = popupElement.findNiftyControl("dropDownHookPosition", DropDown.class);

      if (hookSource != null)
      {
         // One item per hook label, in label order, so the stored hook index is a label position.
         int n = hookSource.getLabelCount();

         for (int i = 0; i < n; i++)
         {
            dropDownHookPosition.addItem(hookSource.getLabelText(i));
         }
      }

      DropDown dropDownAutomaticConnection = popupElement.findNiftyControl("dropDownAutomaticConnection", DropDown.class);

      // Connection tolerance modes
      String[] connectionNames = {
         bundle.getString("ropeExact"),
         bundle.getString("ropeMedium"),
         bundle.getString("ropeEasy")
      };

      for (int i = 0; i < 3; i++)
      {
         dropDownAutomaticConnection.addItem(connectionNames[i]);
      }

      DropDown dropDownNumberObjects = popupElement.findNiftyControl("dropDownNumberObjects", DropDown.class);

      // Values 1 to 10 are stored as indexes 0 to 9.
      for (int i = 1; i <= 10; i++)
      {
         dropDownNumberObjects.addItem(String.valueOf(i));
      }

      DropDown dropDownObjectType = popupElement.findNiftyControl("dropDownObjectType", DropDown.class);

      String[] objectTypeNames = {
              "Ball 0.4 kg",
              "Ball 2 kg"
      };

      for (int i = 0; i < 2; i++)
      {
         dropDownObjectType.addItem(objectTypeNames[i]);
      }

      DropDown dropDownNumberBaskets = popupElement.findNiftyControl("dropDownNumberBaskets", DropDown.class);

      // Only two items: "2" at index 0 and "3" at index 1.
      for (int i = 2; i <= 3; i++)
      {
         dropDownNumberBaskets.addItem(String.valueOf(i));
      }

      DropDown dropDownPositionStretch = popupElement.findNiftyControl("dropDownPositionStretch", DropDown.class);

      String[] stretchOptions = {
              "1",
              "1.5",
              "2",
              "2.5",
              "3"
      };

      for (int i = 0; i < 5; i++)
      {
         dropDownPositionStretch.addItem(stretchOptions[i]);
      }

      DropDown dropDownBasketType = popupElement.findNiftyControl("dropDownBasketType", DropDown.class);

      String[] basketTypeNames = {
              "S",
              "M",
              "L"
      };

      for (int i = 0; i < 3; i++)
      {
         dropDownBasketType.addItem(basketTypeNames[i]);
      }
   }

   /**
    * Closes the basket configuration popup.
    */
   @Override
   public final void onChanged()
   {
      // Closes by popup name; both subscribers call this to close the window.
      PopupManager2.getInstance().closePopup(getName2());
   }
}
