package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

/**
 * Nifty controller for show and edit settings.
 */
public class XmlEditController implements Controller {
  
  /** Nifty controller */
  private Nifty nifty;
  
  /** control id */
  private String controlId;
  
  /** text value index */
  private int index;
  
  
  /**
    * Required for Nifty internal initialization.
    * @param n the Nifty main object
    * @param s the Screen object for the calling screen
    * @param element Nifty GUI element
    * @param params Nifty GUI parameters
    */
  public void bind(final Nifty n, final Screen s, final Element element,
          final Parameters params) {
    this.nifty  = n;
  }

  /**
   * Initialization after bind(), setting up control.
   * @param params Nifty GUI parameters
   */
  public void init(final Parameters params) {
    // The id must end with a dot and an integer after its last dot, e.g. "x.3" gives 3; otherwise
    // parseInt throws.
    controlId = params.get("id");
    // determine value index
    index =
            Integer.parseInt(controlId.substring(controlId.lastIndexOf(".") + 1));
  }

  /**
   * Code used on focus - not needed.
   * @param getFocus unused
   */
  public void onFocus(final boolean getFocus) {
  }

  /** 
   * Code to run on screen start.
   * Not used at the moment
   */
  public void onStartScreen() {
    
  }
  
  /**
   * Set up value.
   * @param value text string value to be set in the field
   */
  public void setValue(final String value) {
    TextField textField =
            nifty.findPopupByName("popupEdit").findNiftyControl(controlId + "#value", 
            TextField.class);
    textField.setText(value);
  }

  /**
   * Return the currently set value
   * @return the text value 
   */
  public String getValue() {
    TextField textField =
            nifty.findPopupByName("popupEdit").findNiftyControl(controlId + "#value", 
            TextField.class);
    // getRealText is read instead of the displayed text, which may differ from the stored value.
    return textField.getRealText();
  }
  
  /**
   * Answers keyboard navigation.
   * @param inputEvent keyboard input event
   * @return allow further keyboard input
   */
  public boolean inputEvent(final NiftyInputEvent inputEvent) {
    // Returning true marks the input event as consumed by this control.
    return true;
  }
  
  
  /**
   * Getter for index of edit control object
   * @return index of text edit
   */
  public int getIndex() {
    return index;
  }
  
  /** 
   * Code used on end of screen - not needed.
   */
  public void onEndScreen() {
  }
}
