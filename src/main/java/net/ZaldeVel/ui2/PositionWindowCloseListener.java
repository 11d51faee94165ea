/*
 * Handles the position window being closed while its popup is open: it marks the popup confirmed
 * without saving and closes it. After an OK or cancel, the flag makes this a no-op.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class PositionWindowCloseListener implements EventTopicSubscriber {

	private PositionPopup popup;

	PositionWindowCloseListener(PositionPopup popup) {
		this.popup = popup;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onEvent(String topic, Object data) {

		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {

			if (!popup.confirmed) {
				popup.confirmed = true;
				popup.onChanged();
			}
		}
	}
}
