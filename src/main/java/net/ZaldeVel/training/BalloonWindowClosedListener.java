/*
 * Closes the balloon popup when its window's close event arrives, but only if PopupManager2 still
 * reports it open; unlike cancel, it calls no listener.
 */
package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class BalloonWindowClosedListener implements EventTopicSubscriber {

	private BalloonConfigPopup popup;

	BalloonWindowClosedListener(BalloonConfigPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onEvent(String s, Object o) {

		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			final BalloonConfigPopup popup = this.popup;
			popup.onChanged();
		}
	}
}
