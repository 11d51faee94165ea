/*
 * Handles clicks on the position popup's OK and cancel buttons. Either button sets the popup's
 * confirmed flag and closes the popup, so only the first click has an effect. Before closing, OK
 * copies the three text fields into the popup's position array and hands that array to the popup's
 * callback.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.TextField;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class PositionButtonListener implements EventTopicSubscriber {

	private PositionPopup popup;

	PositionButtonListener(PositionPopup popup) {
		this.popup = popup;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onEvent(String topic, Object data) {

		ButtonClickedEvent buttonEvent = (ButtonClickedEvent) data;

		// Clicks that arrive while the popup is not open are ignored.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {

			if (buttonEvent.getButton().getId().equals("positionButtonCancel")) {
				if (!popup.confirmed) {
					popup.confirmed = true;
					popup.onChanged();
				}
			}

			if (buttonEvent.getButton().getId().equals("positionButtonOk")) {
				if (!popup.confirmed) {
					popup.confirmed = true;

					// fields that cannot be parsed keep their previous value
					try {
						TextField positionX = popup.popupElement.findNiftyControl("positionX", TextField.class);
						// Example: X "1.5", Y "abc" and Z empty give {1.5, old Y, old Z}. A
						// control lookup that comes back null throws here and is skipped the same
						// way.
						popup.position[0] = Float.parseFloat(positionX.getRealText());
					} catch (Exception ignore) {
					}

					try {
						TextField positionY = popup.popupElement.findNiftyControl("positionY", TextField.class);
						popup.position[1] = Float.parseFloat(positionY.getRealText());
					} catch (Exception ignore) {
					}

					try {
						TextField positionZ = popup.popupElement.findNiftyControl("positionZ", TextField.class);
						popup.position[2] = Float.parseFloat(positionZ.getRealText());
					} catch (Exception ignore) {
					}

					// The sink is called once, after all three parses, so it receives the combined
					// position.
					popup.callback.setFloatArray(popup.target, popup.property, popup.position);

					popup.onChanged();
				}
			}
		}
	}
}
