/*
 * Turns every key press into Nifty's Activate event holding the raw key code as a char, so the
 * receiving control can react to Up, Down or any other key by its code. A release gives
 * SelectionEnd for Shift, Escape for Escape, and null for anything else.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyInputMapping;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.input.keyboard.KeyboardInputEvent;

public class InputMappingUpDown implements NiftyInputMapping {
  @Override
  public NiftyInputEvent convert(final KeyboardInputEvent keyEvent) {
    if (keyEvent.isKeyDown()) {
      return handleKeyDownEvent(keyEvent);
    } else {
      return handleKeyUpEvent(keyEvent);
    }
  }

  private NiftyInputEvent handleKeyDownEvent(final KeyboardInputEvent keyEvent) {
    
	  	// The key code, not the typed character, is stored on the shared Activate constant and
	  	// overwrites the previous press.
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
