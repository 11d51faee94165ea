/*
 * Closes the music popup when its window sends a close event, and does nothing if the popup is
 * already closed, as after OK or Cancel.
 */
package net.ZaldeVel.training;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class MusicWindowCloseListener implements

		EventTopicSubscriber {

	/** The popup whose window close is handled. */
	private MusicPopup popup;

	MusicWindowCloseListener(MusicPopup popup) {
		this.popup = popup;
	}

	public final void onEvent(String topic, Object data) {
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			popup.onChanged();
		}
	}
}
