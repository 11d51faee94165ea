/*
 * Closing the rotor window by its own close control also goes through onChanged, but only while
 * PopupManager2 still lists the popup as open.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class TransparencyCloseSubscriber implements EventTopicSubscriber {

	private RotorTransparencyPopup owner;

	TransparencyCloseSubscriber(RotorTransparencyPopup owner) {
		
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data) {
	
		if (!PopupManager2.getInstance().isPopupOpen(owner.getName2()))
			return;
		
		owner.onChanged();
	}
}
