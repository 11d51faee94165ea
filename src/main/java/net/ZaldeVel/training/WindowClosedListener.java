/*
 * Closes the replay popup through PopupManager2 when its window reports being closed. Unlike
 * Cancel, this notifies no listener, and it does nothing if the popup is already closed.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.WindowClosedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowClosedListener implements EventTopicSubscriber<WindowClosedEvent> {
	
	private ReplayPopup popup;
	
	WindowClosedListener(ReplayPopup popup) {
		this.popup = popup;
	}
	
	public void onEvent(String topic, WindowClosedEvent event) {
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			popup.onChanged();
		}
	}
}
