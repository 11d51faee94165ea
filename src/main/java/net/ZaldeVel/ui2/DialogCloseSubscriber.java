/*
 * Reacts to the load dialog's window being closed by calling onChanged, but only while
 * PopupManager2 still reports the dialog as open.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class DialogCloseSubscriber implements EventTopicSubscriber {

	private LoadPopup dialog;
	
	DialogCloseSubscriber(LoadPopup dialog) {
		
		this.dialog = dialog;
	}

	public final void onEvent(final String topic, final Object data) {
		
		if (!PopupManager2.getInstance().isPopupOpen(dialog.getName2()))
				return;
		
		dialog.onChanged(); 
	}
}
