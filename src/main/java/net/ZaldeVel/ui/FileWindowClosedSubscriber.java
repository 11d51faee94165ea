/*
 * On the file window's close event, marks the popup closed and closes it once; the closed flag
 * stops repeat events and later selections from acting.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class FileWindowClosedSubscriber implements EventTopicSubscriber {

	private FileSelectPopup owner;
	
	FileWindowClosedSubscriber(final FileSelectPopup owner) {
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data) {
		if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
			if (owner.closed == false) {
				owner.closed = true;
				owner.onChanged();
			}
		}
	}
}
