/*
 * Converts keyboard events into Nifty standard input events for a field meant for non-negative
 * decimal numbers. A press runs through an ordered chain: cursor and editing keys, Shift, Tab,
 * then a filter that lets through only digits, '.' and ',', then Ctrl cut, copy, paste and
 * select-all. A release is reported only for the end of a Shift selection or for Escape. A null
 * result leaves the key with no action.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyInputMapping;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.input.keyboard.KeyboardInputEvent;

public class InputMappingPositiveNumber implements NiftyInputMapping {
  @Override
  public NiftyInputEvent convert(final KeyboardInputEvent keyEvent) {
    if (keyEvent.isKeyDown()) {
      return handleKeyDownEvent(keyEvent);
    } else {
      return handleKeyUpEvent(keyEvent);
    }
  }

  private NiftyInputEvent handleKeyDownEvent(final KeyboardInputEvent keyEvent) {
    // Named keys are matched before the character filter, so Backspace, Delete and the arrows keep
    // working in a digits-only field.
    if (keyEvent.getKey() == KeyboardInputEvent.KEY_UP) {
      return NiftyStandardInputEvent.MoveCursorUp;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_DOWN) {
      return NiftyStandardInputEvent.MoveCursorDown;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_LEFT) {
      return NiftyStandardInputEvent.MoveCursorLeft;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_F1) {
        return NiftyStandardInputEvent.ConsoleToggle;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_RIGHT) {
      return NiftyStandardInputEvent.MoveCursorRight;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_RETURN) {
      return NiftyStandardInputEvent.SubmitText;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_DELETE) {
      return NiftyStandardInputEvent.Delete;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_BACK) {
      return NiftyStandardInputEvent.Backspace;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_END) {
      return NiftyStandardInputEvent.MoveCursorToLastPosition;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_HOME) {
      return NiftyStandardInputEvent.MoveCursorToFirstPosition;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_LSHIFT || keyEvent.getKey() == KeyboardInputEvent.KEY_RSHIFT) {
      return NiftyStandardInputEvent.SelectionStart;
    } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_TAB) {
      if (keyEvent.isShiftDown()) {
        return NiftyStandardInputEvent.PrevInputElement;
      } else {
        return NiftyStandardInputEvent.NextInputElement;
      }
    } else if (!Character.isISOControl(keyEvent.getCharacter())) {
      // '-' fails this test, so a minus sign gives null and can't be typed. '.' and ',' both pass,
      // so either separator works. Each character is checked alone, with no limit on how many
      // separators appear.
      if (Character.isDigit(keyEvent.getCharacter()) || (keyEvent.getCharacter() == '.') 
    		  || (keyEvent.getCharacter() == ',')) {
        // Character is one shared enum constant, so setting its char replaces the one from the
        // previous key.
        NiftyStandardInputEvent.Character.setCharacter(keyEvent.getCharacter());
        return NiftyStandardInputEvent.Character;
      } else {
      	return null;
      }
    } else {
      // Only control characters reach this branch, so Ctrl+X, C, V and A become clipboard actions
      // and the rest give null.
      if (keyEvent.isControlDown()) {
        // these handle the "normal" copy paste events
        if (keyEvent.getKey() == KeyboardInputEvent.KEY_X) {
          return NiftyStandardInputEvent.Cut;
        } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_C) {
          return NiftyStandardInputEvent.Copy;
        } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_V) {
          return NiftyStandardInputEvent.Paste;
        } else if (keyEvent.getKey() == KeyboardInputEvent.KEY_A) {
            return NiftyStandardInputEvent.SelectAll;
          }
      }
      // needed to catch an unhandled control characters
      return null;
    }
  }

  /**
   * Shift release gives SelectionEnd, pairing with the SelectionStart sent on press.
   */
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
