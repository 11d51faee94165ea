/*
 * Closes the popup when its window raises a close event, using the same onChanged path as the
 * buttons but without calling the training listener's onCancel or onConfirm.
 */
package net.ZaldeVel.training;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

/**
 * Class defining window close listener
 *
 */
final class WindowCloseListener2 implements EventTopicSubscriber {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	private PromenadePopup2 popup;

	WindowCloseListener2(PromenadePopup2 popup) {
		this.popup = popup;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.bushe.swing.event.EventTopicSubscriber#onEvent(java.lang.String,
	 * java.lang.Object)
	 */
	@Override
	public final void onEvent(String arg0, Object arg1) {
		// The open check skips events for a popup that is already closed, for example after OK or
		// Cancel.
		if (PopupManager2.getInstance().isPopupOpen(
				this.popup.getName2())) {
			this.popup.onChanged();
		}
	}

}
