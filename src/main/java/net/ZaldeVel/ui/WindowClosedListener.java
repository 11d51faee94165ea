/*
 * Closes the options popup through onChanged when its window is closed, but only while
 * PopupManager2 still reports the popup as open; otherwise it does nothing.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowClosedListener implements EventTopicSubscriber {
	private OptionsPopup owner;

	WindowClosedListener(OptionsPopup inOwner) {
		owner = inOwner;
	}

	@Override 
	public void onEvent(String id, Object event) {
		if ( PopupManager2.getInstance().isPopupOpen(owner.getName2()) ) {
			owner.onChanged();
		}
	}

}
