/*
 * Shows a scrollable popup window that gives every plain button and every analog button one
 * ExtendedButtonInputControl row, with settings for inverted, momentary and assigned function. The
 * constructor builds the window tree and shows the popup. It then creates one controller per row
 * in buildButtons, copies the current state into those controllers in applyState, subscribes to
 * the OK, Cancel and window-close events, and creates a ButtonPollThread over the same
 * controllers. The arrays and AnalogButton objects belong to the caller and are stored by
 * reference, so only saveAndClose writes edits back to them. Both closeWindow and saveAndClose end
 * in onChanged, which closes the popup, reactivates the caller's listener and stops the poll
 * thread.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.ScrollPanel;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.joystick.AnalogButton;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ActivityListener;
import net.ZaldeVel.nifty.ButtonPollThread;
import net.ZaldeVel.nifty.ExtendedButtonInputController;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class ButtonAssignmentPopup extends ResizableElement {
   private Screen screen;
   private Nifty nifty;
   SimulatorApp context;
   ResourceBundle bundle;

   private EventTopicSubscriber buttonClickSubscriber;
   private EventTopicSubscriber windowClosedSubscriber;

   private Element popup = null;
   private Element scrollPanel;
   private Element contentPanel;
   private Element scrollChild;
   private Element buttonPanel;
   private Element windowContent;

   /**
    * buttonLabels sets buttonCount, and inverted, momentary and selections are read and written at
    * the same indexes 0 to buttonCount-1, so each of them must be at least that long.
    */
   private String[] buttonLabels;
   boolean[] inverted;
   boolean[] momentary;
   int[] selections;
   /**
    * Rows are numbered 0 to buttonCount+listCount-1: rows below buttonCount are plain buttons, and
    * row buttonCount+k is items.get(k).
    */
   int buttonCount;
   int listCount;

   /**
    * May be null, in which case onChanged skips reactivating it.
    */
   private ActivityListener closeCallback;

   /**
    * Every element is cast to AnalogButton when read, so any other element type throws
    * ClassCastException.
    */
   Vector items;

   /**
    * Row-indexed like the counts above: buildButtons fills it, and applyState and saveAndClose
    * read it.
    */
   ExtendedButtonInputController[] controllers;

   /**
    * Created last in the constructor, with the same controllers array, and stopped in onChanged.
    */
   private ButtonPollThread controlGroup;

   public ButtonAssignmentPopup(SimulatorApp context, JoystickManager joystickManager, String[] buttonLabels, boolean[] inverted, boolean[] momentary, int[] selections, Vector items2, ActivityListener closeCallback) {
      super(598 * Simulator.scale, 450 * Simulator.scale, 598 * Simulator.scale, 598 * Simulator.scale, 450 * Simulator.scale, 450 * Simulator.scale, "popupButton");

      this.context = context;
      screen = context.getScreen();
      nifty = context.getNifty();
      bundle = Localization.getInstance().getBundle();

      this.buttonLabels = buttonLabels;
      this.inverted = inverted;
      this.momentary = momentary;
      this.selections = selections;
      items = items2;
      // A null buttonLabels or items2 throws NullPointerException here, before any UI is built.
      buttonCount = buttonLabels.length;
      listCount = items2.size();
      this.closeCallback = closeCallback;

      // popup is null in a fresh instance, so this registers a builder named getName2()+"Builder"
      // and creates the popup with id getName2().
      if (this.popup == null) {
         PopupBuilder popup = new PopupBuilder(this.getName2() + "Builder");
         popup.childLayoutAbsolute();
         popup.registerPopup(this.nifty);
         this.popup = this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
      }

      // element is inherited from ResizableElement, and the window tree is built only while it is
      // still null.
      if (element == null) {
         element = new CenteredWindowBuilder(this, "windowButton",
               bundle.getString("buttonAssignmentWindow")).build(nifty, screen, popup);
         windowContent = element.findElementById("#window-content");

         PanelCreator contentCreator = new PanelCreator();
         contentCreator.setWidth("100%");
         contentCreator.setHeight("100%");
         contentCreator.setChildLayout("vertical");
         contentCreator.setFocusable("false");
         // windowContent is replaced by the new vertical panel, so the title bar, spacer and
         // button panel below are all placed inside it.
         windowContent = contentCreator.create(nifty, screen, windowContent);

         PanelCreator titleBarCreator = new PanelCreator();
         titleBarCreator.setWidth("100%");
         titleBarCreator.setHeight(20 * Simulator.scale + "px");
         titleBarCreator.setChildLayout("horizontal");
         titleBarCreator.setStyle("helixbar");
         titleBarCreator.setFocusable("false");
         Element titleBar = titleBarCreator.create(nifty, screen, windowContent);

         TextCreator titleText2 = new TextCreator("");
         titleText2.setWidth(100 * Simulator.scale + "px");
         titleText2.setAlign("left");
         titleText2.setTextHAlign("left");
         titleText2.setHeight(20 * Simulator.scale + "px");
         titleText2.setFont(FontManager.getInstance().getFontFileName());
         titleText2.setPaddingLeft(4 * Simulator.scale + "px");
         titleText2.setFocusable("false");
         titleText2.setColor("#000f");
         titleText2.setText(bundle.getString("buttonTitle"));
         titleText2.create(nifty, screen, titleBar);
         // Column headers follow the button-name header in the title bar, from left to right.
         new InvertTitleTextBuilder(this).build(nifty, screen, titleBar);
         new PushTitleTextBuilder(this).build(nifty, screen, titleBar);
         new FunctionTitleTextBuilder(this).build(nifty, screen, titleBar);

         PanelCreator spacerCreator = new PanelCreator();
         spacerCreator.setWidth("100%");
         spacerCreator.setHeight(6 * Simulator.scale + "px");
         spacerCreator.setFocusable("false");
         spacerCreator.create(nifty, screen, windowContent);

         PanelCreator buttonPanelCreator = new PanelCreator();
         buttonPanelCreator.setWidth("100%");
         buttonPanelCreator.setHeight(buttonCount * 25 + "");
         buttonPanelCreator.setChildLayout("vertical");
         buttonPanelCreator.setFocusable("false");
         buttonPanelCreator.setBackgroundColor(GuiTheme.lightColorHex);
         buttonPanel = buttonPanelCreator.create(nifty, screen, windowContent);

         // Only vertical scrolling is enabled, and each scroll step moves 18px times scale.
         ScrollPanelBuilder scrollerBuilder = new ScrollPanelBuilder("buttonScroll");

         scrollerBuilder.width(580 * Simulator.scale + "px");
         scrollerBuilder.height(340 * Simulator.scale + "px");
         scrollerBuilder.childLayoutCenter();
         scrollerBuilder.childClip(true);
         scrollerBuilder.set("horizontal", "false");
         scrollerBuilder.font(FontManager.getInstance().getFontFileName());
         scrollerBuilder.focusable(false);
         scrollerBuilder.style("base-font");
         scrollerBuilder.set("vertical", "true");
         scrollerBuilder.set("stepSizeY", 18 * Simulator.scale + "");
         scrollPanel = scrollerBuilder.build(nifty, screen, buttonPanel);

         // The scroll panel is laid out before its child root is looked up and filled.
         scrollPanel.layoutElements();

         // Rows are not placed in this element directly but in contentPanel, which is created
         // inside it.
         scrollChild = scrollPanel.findElementById("#nifty-scrollpanel-child-root");

         PanelCreator scrollChildCreator = new PanelCreator();
         scrollChildCreator.setWidth(550 * Simulator.scale + "px");
         scrollChildCreator.setHeight(340 * Simulator.scale + "px");
         scrollChildCreator.setChildLayout("vertical");
         scrollChildCreator.setChildClip("true");
         scrollChildCreator.setFocusable("false");
         scrollChildCreator.setBackgroundColor(GuiTheme.lightColorHex);
         contentPanel = scrollChildCreator.create(nifty, screen, scrollChild);

         // A second layout pass is needed because contentPanel was added after the first one.
         scrollPanel.layoutElements();

         PanelCreator spacerCreator2 = new PanelCreator();
         spacerCreator2.set("width", "100%");
         spacerCreator2.set("height", 16 * Simulator.scale + "px");
         spacerCreator2.create(nifty, screen, buttonPanel);

         PanelCreator okCancelButtonsCreator = new PanelCreator();
         okCancelButtonsCreator.set("width", "100%");
         okCancelButtonsCreator.set("height", 22 * Simulator.scale + "px");
         okCancelButtonsCreator.set("childLayout", "horizontal");
         Element okCancelButtonRow = okCancelButtonsCreator.create(nifty, screen, buttonPanel);

         // The ids buttonButtonOk and buttonButtonCancel must match the ids used in the
         // nifty.subscribe calls below, or the clicks are not received.
         ButtonBuilder buttonOkBuilder = new ButtonBuilder("buttonButtonOk",
               bundle.getString("buttonOK"));
         buttonOkBuilder.width(285 * Simulator.scale + "px");
         buttonOkBuilder.height(22 * Simulator.scale + "px");
         buttonOkBuilder.marginRight(5 * Simulator.scale + "px");
         ButtonBuilder buttonCancelBuilder = new ButtonBuilder("buttonButtonCancel",
               bundle.getString("buttonCancel"));
         buttonCancelBuilder.width(285 * Simulator.scale + "px");
         buttonCancelBuilder.height(22 * Simulator.scale + "px");
         buttonCancelBuilder.marginLeft(5 * Simulator.scale + "px");

         buttonOkBuilder.build(nifty, screen, okCancelButtonRow);
         buttonCancelBuilder.build(nifty, screen, okCancelButtonRow);

         element.layoutElements();
      }

      // The popup is shown before buildButtons runs, so the rows are added to a window that is
      // already open.
      PopupManager2.getInstance().showPopup(screen, this.getName2(), this);

      // Must be allocated before buildButtons fills it and applyState reads it; for example, 12
      // buttons and 3 analog items give 15 slots, with analog item k in slot 12+k.
      controllers = new ExtendedButtonInputController[buttonCount + listCount];
      buildButtons();
      applyState();
      // One ConfirmButtonListener handles clicks from both OK and Cancel.
      buttonClickSubscriber = new ConfirmButtonListener(this);
      windowClosedSubscriber = new WindowCloseListener(this);
      nifty.subscribe(screen, "buttonButtonCancel", ButtonClickedEvent.class, buttonClickSubscriber);
      nifty.subscribe(screen, "buttonButtonOk", ButtonClickedEvent.class, buttonClickSubscriber);
      nifty.subscribe(screen, "windowButton", WindowClosedEvent.class, windowClosedSubscriber);
      // Receives the same controllers array, items2 and buttonCount, so it sees the same row
      // layout as this class.
      controlGroup = new ButtonPollThread(joystickManager, items2, buttonCount, controllers);
   }

   /**
    * Copies the caller's state into each row. The selected index is the stateful index plus one,
    * and saveAndClose removes that offset; for example, stateful 3 is shown as selection 4 and
    * maps back to statefulToFunction(3).
    */
   private void applyState() {
      for (int i = 0; i < buttonCount; i++) {
         controllers[i].setInverted(inverted[i]);
         controllers[i].setMomentary(momentary[i]);
         controllers[i].setSelected(FunctionRegistry.getInstance().functionToStateful(selections[i]) + 1);
      }
      for (int i = 0; i < listCount; i++) {
         // For analog rows, isToggle feeds the momentary setting, and getButtonIndex is passed to
         // functionToStateful as a function id.
         controllers[buttonCount + i].setInverted(((AnalogButton) items.get(i)).isInverted());
         controllers[buttonCount + i].setMomentary(((AnalogButton) items.get(i)).isToggle());
         controllers[buttonCount + i].setSelected(FunctionRegistry.getInstance().functionToStateful(((AnalogButton) items.get(i)).getButtonIndex()) + 1);
      }
   }

   private void buildButtons() {
      nifty.findPopupByName(this.getName2());
      String[] functionNames = FunctionRegistry.getInstance().getLocalizedNames();

      for (int index = 0; index < buttonCount; index++) {
         // Ids run from button.0 through both loops without a gap, so analog rows continue the
         // numbering from buttonCount and every id is distinct.
         ControlBuilder button = new ControlBuilder("button." + index,
               "ExtendedButtonInputControl");
         button.set("button", buttonLabels[index]);
         Element newButton = button.build(nifty, screen, contentPanel);
         controllers[index] = newButton.getControl(ExtendedButtonInputController.class);
         scrollPanel.addChild(newButton);
      }

      for (int index = buttonCount; index < listCount + buttonCount; index++) {
         ControlBuilder button = new ControlBuilder("button." + index,
               "ExtendedButtonInputControl");
         button.set("button", ((AnalogButton) items.get(index - buttonCount)).getName());
         Element newButton = button.build(nifty, screen, contentPanel);
         controllers[index] = newButton.getControl(ExtendedButtonInputController.class);
         scrollPanel.addChild(newButton);
      }

      // Sets the content height to rows×25×scale px so that the scroll range covers every row;
      // with scale 1 and a 340px view, 13 rows (325px) fit without scrolling and 14 rows (350px)
      // need it.
      contentPanel.setConstraintHeight(new SizeValue((buttonCount + listCount) * 25
            * Simulator.scale + "px"));

      // Lays the window out again now that all rows exist and the content height is final.
      element.layoutElements();

      for (int i = 0; i < buttonCount + listCount; i++) {
         // Every row receives the same localized list of function names.
         controllers[i].setFuntions(functionNames);
      }

      ScrollPanel scroller = scrollPanel.getNiftyControl(ScrollPanel.class);
      // Starts the list scrolled to the top.
      scroller.setVerticalPos(0);
   }

   /**
    * Closes the popup by its name, reactivates the caller's listener if one was given, and stops
    * the poll thread; closeWindow and saveAndClose both end here.
    */
   @Override
   public final void onChanged() {
      PopupManager2.getInstance().closePopup(this.getName2());
      if (closeCallback != null) {
         closeCallback.setActive(true);
      }
      controlGroup.stop(true);
   }

   /**
    * Closes without copying anything from the controllers, so the caller's arrays and AnalogButton
    * objects keep their old values.
    */
   void closeWindow() {
      onChanged();
   }

   // copies the controls' state back into the arrays and analog buttons, then closes
   void saveAndClose() {
      for (int i = 0; i < buttonCount; i++) {
         inverted[i] = controllers[i].getIsInverted();
         momentary[i] = controllers[i].getIsMomentary();
         // Subtracts the one added in applyState before mapping the stateful index back to a
         // function id.
         selections[i] = FunctionRegistry.getInstance().statefulToFunction(controllers[i].getSelectedIndex() - 1);
      }
      for (int i = 0; i < listCount; i++) {
         ((AnalogButton) items.get(i)).setInverted(controllers[i + buttonCount].getIsInverted());
         ((AnalogButton) items.get(i)).setToggle(controllers[i + buttonCount].getIsMomentary());
         ((AnalogButton) items.get(i)).setButtonIndex(FunctionRegistry.getInstance().statefulToFunction(controllers[i + buttonCount].getSelectedIndex() - 1));
      }
      // Closes only after every row has been written back.
      onChanged();
   }
}
