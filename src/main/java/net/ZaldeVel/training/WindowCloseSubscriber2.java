/*
 * Closes the failure popup without saving when its window is closed. It acts only while
 * PopupManager2 still reports the popup open, so a second close is skipped.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.WindowClosedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowCloseSubscriber2 implements EventTopicSubscriber<WindowClosedEvent> {

	private FailurePopup popup;

	WindowCloseSubscriber2(FailurePopup popup) {
		super();
		this.popup = popup;
	}

	@Override
	public final void onEvent(String topic, WindowClosedEvent event) {
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2()))
			popup.onChanged();
	}
}
