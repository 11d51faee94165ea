package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class LoopBackWindowClosedListener implements EventTopicSubscriber {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	private LoopBackPopup popup;

	/* ***** INSTANCE METHODS ************************************************ */

	LoopBackWindowClosedListener(LoopBackPopup popup) {

		// remember controlling popup
		this.popup = popup;
	}

	/**
	 * Dispatch Nifty window closed events.
	 */
	@Override
	public final void onEvent(String topic, Object data) {

		// Ignores close events once the popup is no longer open, so it is not closed twice.
		if (!PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
			return; // only listen to window events when a popup is open
		}

		// notify popup about change
		this.popup.onChanged();
	}

}
