/*
 * Handles clicks on the download popup's buttons by button id, and acts only while that popup is
 * open. Select all and select none set every entry's download flag, update starts a background
 * download thread, and close cancels any running task and closes the window.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class DownloadButtonSubscriber implements EventTopicSubscriber {

	// implements EventTopic for several elements:
	// Button update,
	// Button close,
	// Button selectall,
	// Button none

	private DownloadPopup owner;
	
	DownloadButtonSubscriber(final DownloadPopup owner) {
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data2) {
		// The cast assumes only ButtonClickedEvent data arrives on the subscribed topics; any
		// other data throws ClassCastException.
		ButtonClickedEvent data = (ButtonClickedEvent) data2;

		if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {

			if (data.getButton().getId().equals("downloadButtonSelectAll")) {
				DownloadPopup.setAllDownload(owner, true);
			}
			if (data.getButton().getId().equals("downloadButtonSelectNone")) {
				DownloadPopup.setAllDownload(owner, false);
			}
			if (data.getButton().getId().equals("downloadButtonUpdate")) {
				// The updating flag and the disabled button keep a second click from starting
				// another thread while one is running.
				if (!owner.updating) {
					owner.updating = true;
					final Button button = owner.screen.findNiftyControl(
							"downloadButtonUpdate", Button.class);
					button.setEnabled(false);
					final UpdateThread thread = new UpdateThread(owner);
					thread.start();
				}
			}
			if (data.getButton().getId().equals("downloadButtonClose")) {

				// stop the running update task and close this window
				if (owner.task != null) {
					owner.task.cancel();
				}
				owner.cancelled = true;
				owner.onChanged();
			}
		}
	}
}
