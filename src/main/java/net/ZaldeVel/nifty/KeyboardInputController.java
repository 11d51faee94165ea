/*
 * Controls one row of the key-binding popup popupKeyboard. It reads raw key codes carried as chars
 * by Activate events, shows the key name in the row's "#key" text element and reports the binding
 * to an InputActionListener. Up or Left call onDone, Down or Right call onReset, and Back or
 * Delete clear the binding to -1. Escape, Caps Lock and left Ctrl are left unconsumed, and any
 * other key becomes the new binding. bind and then init must run before the other methods, which
 * use nifty and controlId.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.PanelRenderer;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.input.keyboard.KeyboardInputEvent;
import de.lessvoid.nifty.screen.Screen;

public class KeyboardInputController implements Controller {
  private Nifty nifty;
  private String controlId;
  private int controlIndex;
  /**
   * Bound key code, or -1 when cleared; setKey shows empty text for any negative value.
   */
  private int key;

  private InputActionListener keyObserver = null;

  /**
   * This is called when the screen is starting and right before the start screen effects are processed.
   */
  @Override
  public void onStartScreen() {
  }

  /**
   * This is called when the screen is done with starting/active and ends and right before the end screen
   * effects are processed.
   */
  @Override
  public void onEndScreen() {
  }

  @Override
  public void bind(
      final Nifty nifty, final Screen screen, final Element newElement, final Parameters properties) {
    this.nifty = nifty;
  }

  @Override
  public void init(final Parameters parameter) {
	controlId = parameter.get("id");
    // The index is the text after the last '.', so id "keys.3" gives 3. An id with no '.' is
    // parsed whole, and a non-numeric tail throws NumberFormatException.
    controlIndex = Integer.parseInt(controlId.substring(controlId.lastIndexOf(".") + 1));
  }

  @Override
  public boolean inputEvent(final NiftyInputEvent inputEvent) {
	NiftyStandardInputEvent niftyInputEvent = null;
	// A null event returns false. The event's char holds a key code, which is why it is compared
	// with key-code constants below.
	if ((niftyInputEvent = (NiftyStandardInputEvent) inputEvent) != null) {
		if (niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_ESCAPE) {
			return false;
		} else if (niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_UP
			|| niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_LEFT) {
	        if (keyObserver != null) {
	            keyObserver.onDone();
	        }
			 return true;
		} else if (niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_DOWN
				|| niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_RIGHT) {
	        if (keyObserver != null) {
	            keyObserver.onReset();
	        }
			 return true;
		} else if (niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_BACK
				|| niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_DELETE) {
			TextRenderer textRenderer = nifty.findPopupByName("popupKeyboard").findElementById(controlId+"#key").getRenderer(TextRenderer.class);
			textRenderer.setText("");
			key = -1;
	        if (keyObserver != null) {
	            keyObserver.onRangeChanged(controlIndex, key);
	        }			
			return true;
		} else if (niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_CAPITAL
				|| niftyInputEvent.getCharacter() == (char) KeyboardInputEvent.KEY_LCONTROL) {
			// Caps Lock and left Ctrl are left unconsumed and never stored as a binding.
			return false;
		} else {
	        // The char widens back to the int key code, which getKeyName turns into the displayed
	        // name.
	        key = (niftyInputEvent.getCharacter());
			TextRenderer textRenderer = nifty.findPopupByName("popupKeyboard").findElementById(controlId+"#key").getRenderer(TextRenderer.class);
			ControlManager.getInstance();
			textRenderer.setText("" + ControlManager.getKeyName((int) niftyInputEvent.getCharacter()));
	        if (keyObserver != null) {
	            keyObserver.onRangeChanged(controlIndex, key);
	        }			
			return true;
		}
	}
	return false;
  }

  /**
   * Gaining focus paints the row with the accent colour and losing focus clears it; both notify
   * onValueChanged with this row's index. Nothing happens if the element is not found in
   * popupKeyboard.
   */
  @Override
  public void onFocus(final boolean getFocus) {
    Element focusElem;
    if (getFocus) {
      if ((focusElem = nifty.findPopupByName("popupKeyboard").findElementById(controlId)) != null) {
        focusElem.getRenderer(PanelRenderer.class).setBackgroundColor(GuiTheme.accentColorAlt);
        if (keyObserver != null) {
            keyObserver.onValueChanged(controlIndex);
        }
      }
    } else {
      if ((focusElem = nifty.findPopupByName("popupKeyboard").findElementById(controlId)) != null) {
        focusElem.getRenderer(PanelRenderer.class).setBackgroundColor(null);
        if (keyObserver != null) {
            keyObserver.onValueChanged(controlIndex);
        }
      }
    }
  }

  public void setFocusFromExtern() {
    Element focusElem;
    focusElem = nifty.findPopupByName("popupKeyboard").findElementById(controlId);
    focusElem.setFocus();
  }

    public void setKeyObserver(InputActionListener keyObserver) {
        this.keyObserver = keyObserver;
    }

  /**
   * Unlike inputEvent, this stores and shows a key without telling the observer, so loading a
   * binding fires no onRangeChanged.
   */
  public void setKey(int key) {
	  Element elem = nifty.findPopupByName("popupKeyboard").findElementById(controlId+"#key");
	  this.key = key;
	  if (key < 0) {
		elem.getRenderer(TextRenderer.class).setText("");
	  } else {
		ControlManager.getInstance();
		elem.getRenderer(TextRenderer.class).setText("" + ControlManager.getKeyName(key));
	  }
  }
  
  public int getKey() {
	  return this.key;
  }

}
