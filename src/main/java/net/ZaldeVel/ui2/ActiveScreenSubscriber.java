/*
 * Event subscriber bound to a MessagePopup; its handler only checks whether that popup is open in
 * PopupManager2 and then returns.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ActiveScreenSubscriber implements EventTopicSubscriber {

	private MessagePopup owner;

	ActiveScreenSubscriber(MessagePopup owner) {
		
		this.owner = owner;
	}
	
	public final void onEvent(final String topic, final Object data) {
	
		if (!PopupManager2.getInstance().isPopupOpen(owner.getName2()))
			return;
	}
}
