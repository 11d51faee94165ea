/*
 * Builds, shows and handles a popup for configuring a rope cargo training run: rope length,
 * details, hook position, automatic connection, object number and type, area, number of heliports,
 * position stretch and heliport type. The constructor stores its inputs, then createPopup builds
 * the popup and the CargoWindowBuilder tree, shows it through PopupManager2, fills each dropdown
 * and preselects the indices stored in Settings. addEventListeners then subscribes
 * CargoButtonListener to the Cancel and Ok buttons and CargoWindowListener to the window close
 * event. Ok writes the selections back to Settings, and each of the three handlers closes the
 * popup through onChanged.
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

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

public final class RopeCargoPopup extends ResizableElement {
  /**
  * Nifty.
  */
  private Screen screen;
  /**
   * Taken from the owner; used to register and create the popup, build the window and subscribe
   * the listeners.
   */
  private Nifty nifty;
  // local handle on simulator view
  net.ZaldeVel.view.SimulatorApp owner;
  // local handle on resource bundle
  ResourceBundle bundle;
  /**
  * Event listeners.
  */
  private EventTopicSubscriber buttonListener;
  /**
   * Receives the WindowClosedEvent of windowCargo and closes the popup.
   */
  private EventTopicSubscriber windowListener;
  /**
  * Popup.
  */
  Element popup = null;
  /**
  * Selects which button row is shown at the bottom of the window.
  */
  boolean largeMode;
  // calling object
  TorqueTrainingListener listener;
  // source of the hook position names, may be null
  private Attachable hookSource;
  /**
   * Item texts for the length dropdown, added in order, so a stored length index i selects
   * lengthItems[i].
   */
  private String[] lengthItems;

  /**
  * Creates and shows the cargo configuration popup.
  * 
  * @param owner
  * @param largeMode
  * @param listener
  * @param hookSource
  * @param lengthItems
  */
  public RopeCargoPopup(net.ZaldeVel.view.SimulatorApp owner, boolean largeMode,
      TorqueTrainingListener listener, Attachable hookSource, String[] lengthItems) {

    // All sizes are multiples of Simulator.scale, so at scale 2 the 370 and 425 values become 740
    // and 850.
    super(370 * Simulator.scale, 425 * Simulator.scale, 370 * Simulator.scale, 370 * Simulator.scale, 
    425 * Simulator.scale, 425 * Simulator.scale, "popupCargo");
    
    // These assignments must come before createPopup, because the child builders read owner,
    // bundle and largeMode while they are constructed, and fillDropDowns reads hookSource and
    // lengthItems.
    this.owner = owner;
    this.listener = listener;
    // get local handles on nifty and localization
    screen = owner.getScreen();
    nifty = owner.getNifty();
    bundle = net.ZaldeVel.i18n.Localization.getInstance().getBundle();
    // constructor parameters
    this.largeMode = largeMode;
    this.hookSource = hookSource;
    this.lengthItems = lengthItems;
    
    // create popup
    createPopup();
    // Runs after createPopup, so the focus request at its end targets the Ok button that has
    // already been built.
    addEventListeners();
  }

  /**
  * Create popup depending on state.
  */
  private void createPopup() {
    // create popup, but only once
    if (popup == null) {
      // The builder is registered as getName2() plus Builder, and the popup is created from it
      // with id getName2(), the name PopupManager2 and both listeners use to check and close it.
      PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
      builder.childLayoutAbsolute();
      builder.registerPopup(this.nifty);
      
      popup = this.nifty.createPopupWithId(getName2() + "Builder", 
          this.getName2());
    }
    // create/reuse element referencing popup
    if (element == null) {
      // The window is built only while the inherited element is null, and it is built into popup,
      // so its controls become reachable through popup.findNiftyControl.
      CargoWindowBuilder popupBuilder = new CargoWindowBuilder(this, "windowCargo", 
          bundle.getString("ropeConfiguration"));
      element = popupBuilder.build(this.nifty, this.screen, popup);
    }
    // show popup
    PopupManager2.getInstance().showPopup(screen, getName2(), this);
    // fill and reset dropdowns
    fillDropDowns();
    // Selection must follow fillDropDowns, because each stored index picks among the items just
    // added, and each id must match a control built by the window.
    DropDown dropDown = popup.findNiftyControl("dropDownLength", DropDown.class);
    dropDown.selectItemByIndex(Settings.getInstance().getLengthIndex());
    dropDown = popup.findNiftyControl("dropDownDetails", DropDown.class);
    dropDown.selectItemByIndex(Settings.getInstance().getDetailsIndex());
    dropDown = popup.findNiftyControl("dropDownHookPosition", DropDown.class);    
    dropDown.selectItemByIndex(Settings.getInstance().getHookPositionIndex());
    dropDown = 
        popup.findNiftyControl("dropDownAutomaticConnection", DropDown.class);
    dropDown.selectItemByIndex(
        Settings.getInstance().getAutomaticConnectionIndex());
    dropDown = popup.findNiftyControl("dropDownNumberObjects", DropDown.class);
    // A stored index of 4 selects the fifth item, the text 5.
    dropDown.selectItemByIndex(Settings.getInstance().getNumberObjectsIndex());
    dropDown = popup.findNiftyControl("dropDownObjectType", DropDown.class);
    dropDown.selectItemByIndex(Settings.getInstance().getObjectTypeIndex());
    dropDown = popup.findNiftyControl("dropDownArea", DropDown.class);
    dropDown.selectItemByIndex(Settings.getInstance().getAreaIndex());
    dropDown = popup.findNiftyControl("dropDownNumberHeliports", DropDown.class);
    dropDown.selectItemByIndex(Settings.getInstance().getNumberHeliportsIndex());
    dropDown = popup.findNiftyControl("dropDownPositionStretch", DropDown.class);
    dropDown.selectItemByIndex(Settings.getInstance().getPositionStretchIndex());
    dropDown = popup.findNiftyControl("dropDownHeliportType", DropDown.class);
    dropDown.selectItemByIndex(Settings.getInstance().getHeliportTypeIndex());    
  }

  /**
  * Fill dropdowns.
  */
  private void fillDropDowns() {
    // length
    DropDown dropDown = popup.findNiftyControl("dropDownLength", DropDown.class);
    // Items are appended in array order; a null array throws a NullPointerException on its length
    // here.
    for (int i=0; i<lengthItems.length; i++) dropDown.addItem(lengthItems[i]);
    // details
    dropDown = popup.findNiftyControl("dropDownDetails", DropDown.class);
    // Three localized grades in fixed order, so index 0 is the coarse entry and index 2 the fine
    // one.
    String[] detailsString = new String[] {bundle.getString("coarse"), 
        bundle.getString("normal"), bundle.getString("fine")};
    for (int i=0; i<detailsString.length; i++) dropDown.addItem(detailsString[i]);
    // hook position
    dropDown = popup.findNiftyControl("dropDownHookPosition", DropDown.class);
    // Without a hookSource the hook position dropdown stays empty; otherwise it lists
    // getLabelCount labels in index order.
    if (hookSource != null)
      for (int i=0, count=hookSource.getLabelCount(); i<count; i++) {
        dropDown.addItem(hookSource.getLabelText(i));
      }
    // automatic connection
    dropDown = popup.findNiftyControl("dropDownAutomaticConnection", DropDown.class);
    // Three localized accuracy levels, with index 0 the exact entry.
    String[] accuracyString = new String[] {bundle.getString("ropeExact"), 
        bundle.getString("ropeMedium"), bundle.getString("ropeEasy")};
    for (int i=0; i<accuracyString.length; i++) dropDown.addItem(accuracyString[i]);
    // object number
    dropDown = popup.findNiftyControl("dropDownNumberObjects", DropDown.class);
    // The counts run from 1 to 10, so the index is one less than the count: index 0 means one
    // object and index 9 means ten.
    for (int i=1; i<=10; i++) dropDown.addItem(String.valueOf(i));
    // object type
    dropDown = popup.findNiftyControl("dropDownObjectType", DropDown.class);
    // Four fixed, unlocalized entries at indices 0 to 3.
    String[] objectsString = new String[] {"Ball 0.4 kg", "Ball 2 kg", 
        "Box 0.5 kg", "Box 3 kg"};
    for (int i=0; i<objectsString.length; i++) dropDown.addItem(objectsString[i]);
    // area
    dropDown = popup.findNiftyControl("dropDownArea", DropDown.class);
    // Three localized sizes, from small at index 0 to large at index 2.
    String[] areasString = new String[] {
        bundle.getString("bpAreaSmall"), bundle.getString("bpAreaMiddle"), 
        bundle.getString("bpAreaLarge")};
    for (int i=0; i<areasString.length; i++) dropDown.addItem(areasString[i]);
    // number of heliports
    dropDown = popup.findNiftyControl("dropDownNumberHeliports", 
        DropDown.class);
    // The counts start at 0, so here the index equals the number shown, from 0 to 3.
    for (int i=0; i<=3; i++) dropDown.addItem(String.valueOf(i));
    // position stretch
    dropDown = popup.findNiftyControl("dropDownPositionStretch", 
        DropDown.class);
    // Five factors from 1 to 3 in steps of 0.5; index 2 shows 2.
    String[] stretchString = new String[] {"1", "1.5", "2", "2.5", "3"};
    for (int i=0; i<stretchString.length; i++) dropDown.addItem(stretchString[i]);
    // heliport type
    dropDown = popup.findNiftyControl("dropDownHeliportType", DropDown.class);
    // Two sizes: index 0 shows 1.5 m and index 1 shows 2 m.
    String[] heliportString = new String[] {"1.5 m", "2 m"};
    for (int i=0; i<heliportString.length; i++) dropDown.addItem(heliportString[i]);
  }

  /**
  * Register event listeners.
  */
  private void addEventListeners()  {
    // One CargoButtonListener instance serves both buttons and tells them apart by button id.
    buttonListener = new CargoButtonListener(this);
    windowListener = new CargoWindowListener(this);
    // Subscriptions are keyed by screen and element id, so these ids must equal the ids given to
    // the built buttons and window.
    nifty.subscribe(this.screen, "cargoButtonCancel", 
        ButtonClickedEvent.class, buttonListener);
    nifty.subscribe(this.screen, "cargoButtonOk", 
        ButtonClickedEvent.class, buttonListener);
    // The window close event routes to the separate listener, which only closes the popup and does
    // not write to Settings.
    nifty.subscribe(this.screen, "windowCargo", 
        WindowClosedEvent.class, windowListener);
    // focus on button Ok after creation
    scheduleFocus("cargoButtonOk");
  }

  /**
  * {@inheritDoc}
  */
  @Override
  public final void onChanged() {
    // close popup
    PopupManager2.getInstance().closePopup(getName2());
  }
}
