/*
 * A popup whose text fields all read as empty throws NumberFormatException from applySettings, and
 * it throws again on a second call. The second failure shows that the fields are read again on
 * each call, not kept from the first attempt.
 */
package net.ZaldeVel.ui2;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;

import de.lessvoid.nifty.controls.FocusHandler;
import de.lessvoid.nifty.controls.NiftyControl;
import de.lessvoid.nifty.elements.Element;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;

class ShadowSettingsPopupTest {

	/** The popup's window with its text fields left empty; made without its constructor. */
	static class EmptyFields extends Element {
		EmptyFields() {
			// Every constructor argument is null; the element only serves control lookups.
			super(null, null, null, null, (FocusHandler) null, false, null);
		}

		@Override
		public <T extends NiftyControl> T findNiftyControl(String id, Class<T> type) {
			// Each lookup gets a dynamic proxy of the requested control interface. Methods that
			// return int answer 0, and all other methods answer an empty string.
			return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
					(proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0 : ""));
		}
	}

	@Test
	void okAfterAnEmptyFieldReadsTheFieldsAgain() throws Exception {
		ShadowSettingsPopup popup = Unconstructed.make(ShadowSettingsPopup.class);
		popup.popupElement = Unconstructed.make(EmptyFields.class);
		// The empty text cannot be read as a number, so applySettings stops with this exception.
		assertThrows(NumberFormatException.class, popup::applySettings);
		assertThrows(NumberFormatException.class, popup::applySettings);
	}
}
