/*
 * Turns every key press into Nifty's Activate event holding the raw key code as a char, so the
 * receiving control sees any key, including arrows and Escape, as a code rather than as an edit
 * action. A release gives SelectionEnd for Shift, Escape for Escape, and null for anything else.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyInputMapping;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.input.keyboard.KeyboardInputEvent;

public class InputMappingNormal implements NiftyInputMapping {
  @Override
  public NiftyInputEvent convert(final KeyboardInputEvent keyEvent) {
    if (keyEvent.isKeyDown()) {
      return handleKeyDownEvent(keyEvent);
    } else {
      return handleKeyUpEvent(keyEvent);
    }
  }

  private NiftyInputEvent handleKeyDownEvent(final KeyboardInputEvent keyEvent) {
	  	// The cast keeps the key code rather than the typed character, and it overwrites the char
	  	// stored on the shared Activate constant.
	  	NiftyStandardInputEvent.Activate.setCharacter((char) keyEvent.getKey());
		return NiftyStandardInputEvent.Activate;
  	}

  private NiftyInputEvent handleKeyUpEvent(final KeyboardInputEvent keyEvent) {
    if (keyEvent.getKey() == KeyboardInputEvent.KEY_LSHIFT || keyEvent.getKey() == KeyboardInputEvent.KEY_RSHIFT) {
      return NiftyStandardInputEvent.SelectionEnd;
    }

    if (keyEvent.getKey() == KeyboardInputEvent.KEY_ESCAPE) {
      return NiftyStandardInputEvent.Escape;
    }
    return null;
  }
}
