/*
 * Handles the download window's close event the same way as its Close button: while the popup is
 * open, it cancels any running task, marks the popup cancelled and calls onChanged.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class DownloadCloseSubscriber implements EventTopicSubscriber {

	private DownloadPopup owner;
	
	DownloadCloseSubscriber(final DownloadPopup owner) {
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data2) {
		if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
			// stop the running update task and close this window
			if (owner.task != null) {
				owner.task.cancel();
			}
			owner.cancelled = true;
			owner.onChanged();
		}		
	}
}
