/*
 * Handles the window being closed: it closes the popup through onChanged, but only while the popup
 * is open. Unlike Cancel, it calls no listener method and writes no settings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.WindowClosedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowCloseListener implements EventTopicSubscriber<WindowClosedEvent> {
	private PromenadePopup popup;

	WindowCloseListener(PromenadePopup promenadePopup) {
		this.popup = promenadePopup;
	}

	@Override
	public void onEvent(final String topic, final WindowClosedEvent data) {
		// Skips the close when PopupManager2 no longer reports the popup as open.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			popup.onChanged();
		}
	}
}
