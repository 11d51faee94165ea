/*
 * Maps every key press, whatever the key, to Nifty's Activate event carrying the raw key code cast
 * to a char, so a controller such as KeyboardInputController can tell which physical key was
 * pressed. Of releases, only Shift is reported; Escape release gives null.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyInputMapping;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.input.keyboard.KeyboardInputEvent;

public class InputMappingKeyboard implements NiftyInputMapping {
  @Override
  public NiftyInputEvent convert(final KeyboardInputEvent keyEvent) {
    if (keyEvent.isKeyDown()) {
      return handleKeyDownEvent(keyEvent);
    } else {
      return handleKeyUpEvent(keyEvent);
    }
  }

  private NiftyInputEvent handleKeyDownEvent(final KeyboardInputEvent keyEvent) {
	  	// Activate is one shared enum constant, so each press overwrites the char it carries.
	  	NiftyStandardInputEvent.Activate.setCharacter((char) keyEvent.getKey());
		return NiftyStandardInputEvent.Activate;
  	}

  private NiftyInputEvent handleKeyUpEvent(final KeyboardInputEvent keyEvent) {
    if (keyEvent.getKey() == KeyboardInputEvent.KEY_LSHIFT || keyEvent.getKey() == KeyboardInputEvent.KEY_RSHIFT) {
      return NiftyStandardInputEvent.SelectionEnd;
    }
    return null;
  }
}
