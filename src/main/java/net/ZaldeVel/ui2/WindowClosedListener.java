/*
 * Closes the sound popup through onChanged when its window reports being closed, and ignores
 * events that arrive while PopupManager2 has the popup closed.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowClosedListener implements EventTopicSubscriber {
	WindowClosedListener(SoundSettingsPopup popup) {
		this.popup = popup;
	}

	public final void onEvent(String topic, Object data) {
		if (!PopupManager2.getInstance().isPopupOpen(this.popup.getName2()))
			return;
		this.popup.onChanged();
	}

	private SoundSettingsPopup popup;
}
