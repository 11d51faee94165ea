package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.SaveCallback;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.model.SceneObject;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * A popup window asking the user to save a flight, a scene or stick curves
 * with a name and a comment.
 */
public final class AskSavePopup extends ResizableElement {
  
  // == attributes =============================================================
  
  // the nifty objects
  private Screen screen;
  /**
   * Taken from the application in the constructor and used to build, subscribe and find controls.
   */
  private Nifty nifty;
  // a local reference to the parent application
  SimulatorApp app;
  // the selected resource bundle
  ResourceBundle bundle;
  // a subscriber to button click events
  private EventTopicSubscriber buttonSubscriber;
  // a subscriber to window events (the dialog box)
  private EventTopicSubscriber windowSubscriber;
  
  // the nifty element to build the popup itself
  Element popup = null;
  // the popup mode (for example FLIGHT, SCENE or STICK_CURVE)
  ViewKind mode;
  
  // labels to display unless stick curves are saved
  String[] labels;
  // the corresponding values to be displayed in the labels
  String[] values;
  
  // the callback, called when the popup is confirmed or cancelled
  SaveCallback callback;
  
  // we count objects in the scene...
  private int hasFlight;
  /**
   * Each counter is zeroed in the constructor and left zero when the mode counts nothing.
   */
  private int boxCount;
  private int pylonCount;  
  private int heliportCount;
  private int activeHeliportCount;
  private int dynamicBallCount;
  private int dynamicBoxCount;
  
  // == constructors ===========================================================
  
  /**
   * Creates a new instance of this popup window. 
   * 
   * @param    app
   *           the parent application
   * @param    mode
   *           the mode (for example STICK_CURVE)
   * @param    callback
   *           the save() method to be called when this popup window closes
   */
  public AskSavePopup(SimulatorApp app, ViewKind mode, SaveCallback callback) {
    // Stick curve saving shows no scene summary, so it is 190 high; other modes add 210 for the
    // seven label rows, 400 before scaling.
    super(400 * Simulator.scale,
          (190 + (mode != ViewKind.STICK_CURVE ? 210 : 0)) * Simulator.scale,
          300 * Simulator.scale, 300 * Simulator.scale,
          340 * Simulator.scale, 340 * Simulator.scale,
          "popupAskSave");
    
    // store the application reference and other variables
    this.app = app;
    // The mode must be set before the counting and title choices below, which read it.
    this.mode = mode;
    // Screen and Nifty must be fetched before the popup and subscriptions are built.
    this.screen = this.app.getScreen();
    this.nifty = this.app.getNifty();
    
    // store the callback
    this.callback = callback;
    
    // acquire reference to resources
    this.bundle = Localization.getInstance().getBundle();
    
    // collect scene information
    boxCount = 0;
    // Counters are reset so each popup shows fresh counts.
    pylonCount = 0;
    heliportCount = 0;
    activeHeliportCount = 0;
    dynamicBoxCount = 0;
    dynamicBallCount = 0;
    // Only the counting branch below reads this list; a null list would throw there.
    Vector<SceneObject> objects = this.app.getUtilities();
    // for both saving a flight or a scene, find out if there's any helicopter
    // in the scene
    if ((this.mode == ViewKind.FLIGHT) ||
        (this.mode == ViewKind.SCENE) ||
        (this.mode == ViewKind.REPLAY_FLIGHT) ||
        (this.mode == ViewKind.FLIGHT_PART)) {
      // with flights, there is always 1 helicopter
      if ((this.mode == ViewKind.FLIGHT) ||
          (this.mode == ViewKind.REPLAY_FLIGHT) ||
          (this.mode == ViewKind.FLIGHT_PART)) {
        // Flight modes always count exactly one helicopter, whatever the scene holds.
        hasFlight = 1;
      }
      else
      if (this.app.getHelicopter() != null) {
        // For a scene, the helicopter count is 1 only if one is present.
        hasFlight = 1;
      }
      else {
        hasFlight = 0;
      }
      // count the utilities
      for (int i=0; i<objects.size(); i++) {
        // Any type that matches none of these names is not counted.
        SceneObject object;
        object = objects.get(i);
        // count the heliports
        if (object.getType().equals("Heliport")) {
          heliportCount++;
        }
        else
        if (object.getType().equals("Box")) {
          boxCount++;
        }
        else
        // count the other utilities
        if (object.getType().equals("Pylon")) {
          pylonCount++;
        }
        else
        if (object.getType().equals("ActiveHeliport")) {
          activeHeliportCount++;
        }
        else
        if (object.getType().equals("DynamicBall")) {
          dynamicBallCount++;
        }
        else
        if (object.getType().equals("DynamicBox")) {
          dynamicBoxCount++;
        }
      }
    }  

    // collect the labels and values
    //   - if the mode is 'flight saving' or 'scene saving', the values should
    //     be collected from the scene
    //   - if the mode is 'curve saving', there should be no label collecting
    //     at all
    if (mode != ViewKind.STICK_CURVE) {
      // assign label and value arrays
      labels = new String[7];
      // Seven slots, index-aligned with the labels: index i of values is shown next to index i of
      // labels.
      values = new String[7];
      
      // collect data to be displayed
      labels[0] = bundle.getString("helicopters") + ":";
      // Label order here sets the display order and must match the value indices below.
      labels[1] = bundle.getString("boxes") + ":";
      labels[2] = bundle.getString("dynamicBoxes") + ":";
      labels[3] = bundle.getString("dynamicBalls") + ":";
      labels[4] = bundle.getString("pylons") + ":";
      labels[5] = bundle.getString("heliports") + ":";
      labels[6] = bundle.getString("activeHeliports") + ":";
      // Counts become decimal strings, for example "3" for three boxes.
      values[0] = "" + hasFlight;
      values[1] = "" + boxCount;
      values[2] = "" + dynamicBoxCount;
      values[3] = "" + dynamicBallCount;
      values[4] = "" + pylonCount;
      values[5] = "" + heliportCount;
      values[6] = "" + activeHeliportCount;
    }
    
    // build the popup
    if (popup == null) {
      // The popup builder is registered under the popup name with a Builder suffix, then
      // instantiated under the plain name.
      PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
      builder.childLayoutAbsolute();
      builder.registerPopup(nifty);
      // The id passed here must equal the registered builder name, or the popup cannot be created.
      popup = nifty.createPopupWithId(getName2() + "Builder", getName2());
    }
    // build the window inside the popup, titled after what is saved
    if (element == null) {
      // Flight and its replay and part variants share one title; scene has its own; anything else
      // is taken as stick curves.
      String title;
      if ((mode != ViewKind.FLIGHT) &&
          (mode != ViewKind.REPLAY_FLIGHT) &&
          (mode != ViewKind.FLIGHT_PART)) {
        if (mode == ViewKind.SCENE) {
          title = bundle.getString("saveScene");
        }
        else {
          title = bundle.getString("saveStickCurves");
        }
      }
      else {
        title = bundle.getString("saveFlight");
      }
      // The window is built inside the popup element, so the popup must exist first.
      element = new SecondaryStickWindowBuilder(this, "windowAskSave", title, title).build(nifty, screen, popup);
    }
    
    // register the subscribers
    buttonSubscriber = new AskSaveButtonSubscriber(this);
    // Both buttons share one subscriber, which tells them apart by id.
    windowSubscriber = new ScreenEventSubscriber(this);
    // These ids must match the ones the window builder gives the buttons and window.
    nifty.subscribe(screen, "askSaveButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
    nifty.subscribe(screen, "askSaveButtonOk", ButtonClickedEvent.class, buttonSubscriber);
    nifty.subscribe(screen, "windowAskSave", WindowClosedEvent.class, windowSubscriber);

    // show the popup window
    PopupManager2.getInstance().showPopup(screen, getName2(), this);
    
    // put focus on the OK button
    scheduleFocus("askSaveButtonOk");
  }
  
  
  // == methods ===============================================================

  /**
   * Closes this popup window.
   */
  @Override
  public final void onChanged() {
    // Closing goes through the popup manager by name, matching the name used when the popup was
    // shown.
    PopupManager2.getInstance().closePopup(getName2());
  }

  /**
   * Tells the callback that nothing is saved and closes the popup window.
   */
  static void cancel(AskSavePopup askSave) {
    // The callback is optional; a null callback just closes the popup.
    if (askSave.callback != null) {
      // A null name and comment tell the callback that the user cancelled.
      askSave.callback.onSelect(null, null, askSave.mode);
    }
    // The popup is closed after the callback, so the callback runs while it is still open.
    askSave.onChanged();
  }

  /**
   * Passes the entered name and comment to the callback and closes the
   * popup window.
   */
  static void confirm(AskSavePopup askSave) {
    // The name and comment fields are looked up by id inside the popup; a missing control throws
    // here.
    TextField nameField = askSave.popup.findNiftyControl("name", TextField.class);
    String name = nameField.getRealText();
    TextField commentField = askSave.popup.findNiftyControl("comment", TextField.class);
    String comment = commentField.getRealText();
    if (askSave.callback != null) {
      // The entered text goes to the callback as is, so an empty name reaches it unchanged.
      askSave.callback.onSelect(name, comment, askSave.mode);
    }
    // The popup is closed only after the callback has returned.
    askSave.onChanged();
  }
}
