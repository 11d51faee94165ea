package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.DropDownSelectionChangedEvent;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.menu.Simulator;

/**
 * Nifty controller for axis selection and display
*/
public class StickOutputController implements Controller {
  
  /** Nifty controller */
  private Nifty nifty;
  /** Application screen on which this control is defined */
  private Screen screen;
  
  /** control id */
  String controlId;
  
  /** check if this axis/stick is inverted */
  boolean inverted;
  /** internal helper index */
  int internalIndex;
  
  /** index of stick that is read out */
  int stickIndex = -1;
  /** listener object observing this control */
  CurveListener stickOutputObserver;
  
  /** listener class for option changes */
  private EventTopicSubscriber checkInvertedSubscriber;
  /** listener class for option changes */
  private EventTopicSubscriber dropDownSubscriber;
  /** listener class for option changes */
  private EventTopicSubscriber calibrateSubscriber;
  
  
  
  /** 
   * Required for Nifty internal initialization
   * @param nifty the Nifty main object
   * @param screen the Screen object for the calling screen
   * @param element Nifty GUI element
   * @param params Nifty GUI parameters
  */
  @Override
  public void bind(final Nifty nifty, final Screen screen,
          final Element element, final Parameters params) {
    // Kept so that init() and the setters can subscribe to and look up elements of this control.
    this.nifty  = nifty;
    this.screen = screen;
  }
  
  /**
   * Initialization after bind(), setting up control.
   * @param params Nifty GUI parameters
  */
  @Override
  public void init(final Parameters params) {
    // The id prefixes every child element id, so it must be read before any subscription below.
    controlId = params.get("id");
    
    // listener for inversion check box
    if (checkInvertedSubscriber == null) {
      // The null check means a repeated init() never registers a second subscriber for the same
      // topic.
      checkInvertedSubscriber = new StickInvertCheckBoxListener(this);
      nifty.subscribe(screen, controlId+"#checkInverted", 
              CheckBoxStateChangedEvent.class, checkInvertedSubscriber);
    }
        
    // listener for stick selection drop-down
    if (dropDownSubscriber == null) {
      dropDownSubscriber = new StickOutputDropDownListener(this);
      nifty.subscribe(screen, controlId+"#dropDownControllerName",
              DropDownSelectionChangedEvent.class, dropDownSubscriber);
    }
    
    // listener for stick calibration button
    if (calibrateSubscriber == null) {
      calibrateSubscriber = new CalibrateButtonListener(this);
      nifty.subscribe(screen, controlId+"#buttonCalibrate",
              ButtonClickedEvent.class, calibrateSubscriber);
    }
    
  }
  
  /**
   * Keyboard input is not accepted by this controller.
   * @param evt input event
   * @return false
   */
  public boolean inputEvent(final NiftyInputEvent evt) {
    return false;
  }
  
  /**
   * Code used on focus - not needed.
   * @param getFocus unused
  */
  public void onFocus(final boolean getFocus) {
  }
  
  /** 
   * Code used on start of screen - not needed.
  */
  public void onStartScreen() {
  }
  
  /**
   * Method called from model to set initialization value.
   * @param inv indicate if the axis is inverted
  */
  public void setInverted(final boolean inv) {
    // value changed?
    if (inverted != inv) {
      // The field is updated before the box is set, so a change event echoed back by the box sees
      // no difference from the stored value.
      inverted = inv;

      // The element is looked up in the popup "popupController", so this only works while that
      // popup exists.
      CheckBox box = nifty.findPopupByName("popupController").findNiftyControl(
              controlId + "#checkInverted", CheckBox.class);

      box.setChecked(inv);
    }
  }
  
  /**
   * Method called from model to set initialization value.
   * @param sticknum the index of the stick represented by this controller
  */
  public void setStickIndex(final int sticknum) {
    // value changed?
    if (stickIndex != sticknum) {
      // The index is stored before the drop-down is changed, which keeps a selection event fired
      // by selectItemByIndex from looking like a new change.
      stickIndex = sticknum;

      DropDown dd = nifty.findPopupByName("popupController").findNiftyControl(
              controlId + "#dropDownControllerName", DropDown.class);
      // The stick index is used directly as the drop-down position, so the item order must match
      // the stick numbering.
      dd.selectItemByIndex(sticknum);
    }
  }
  
  /**
   * Set stick indicator.
   * @param value value to be indicated
  */
  public void setValue(final float value) {
    // The poll thread calls this, so the bar and the text are changed on the render thread.
    Simulator.getInstance().getHud().enqueue(() -> {
      Element updateElement = nifty.findPopupByName("popupController")
              .findElementById(controlId + "#green");
      // The value is clamped to [-1, 1] and mapped to a bar width of 0..100 percent: -1 gives 0, 0
      // gives 50, 0.5 gives 75, 1 gives 100.
      int widthValue = 50+Math.round(50.f*
              Math.max(-1.f, Math.min(1.f, value)));
      if (updateElement != null) {
        updateElement.setConstraintWidth(new SizeValue(widthValue + "%"));
        // The parent is laid out again so the new width constraint takes effect.
        updateElement.getParent().layoutElements();
      }
    
      // update value text. Retrieve text element by id.
      int percentage = Math.round(100.f*value);
      updateElement = nifty.findPopupByName("popupController")
              .findElementById(controlId + "#value");
      if (updateElement != null) {
        TextRenderer textRenderer =
                updateElement.getRenderer(TextRenderer.class);
        textRenderer.setText(String.valueOf(percentage));
      }
    });
  }
  
  /** 
   * Connects the controller with its observer.
   * @param obs the observer for this controller that implements CurveListener
  */
  public void setStickOutputObserver(final CurveListener obs) {
    stickOutputObserver = obs;
  }
  
  /**
   * Set available stick names.
   * @param names string array of stick names
  */
  public void setStickNames(final String[] names) {
    DropDown dd = nifty.findPopupByName("popupController").findNiftyControl(
            controlId + "#dropDownControllerName", DropDown.class);
    // Names are only appended and never cleared, so calling this again adds duplicates.
    for (int i=0; i<names.length; i++) {
      dd.addItem(names[i]);
    }
  }
  
  /** 
   * Setter for internal index.
   * @param index index to be set
  */
  public void setInternalIndex(final int index) {
    internalIndex = index;
  }
  
  /** 
   * Enable/disable this control.
   * @param enabled indicate if the control is enabled
  */
  public void setEnabled(final boolean enabled) {
    DropDown dd = nifty.findPopupByName("popupController").findNiftyControl(
            controlId + "#dropDownControllerName", DropDown.class);
    dd.setEnabled(enabled);
    
    // Only the drop-down and the check box are switched; the calibrate button stays as it is.
    CheckBox box =  nifty.findPopupByName("popupController").findNiftyControl(
            controlId + "#checkInverted", CheckBox.class);
    box.setEnabled(enabled);
  }
  
  /**
   * Code used on end of screen - not needed.
  */
  public void onEndScreen() {
  }
}
