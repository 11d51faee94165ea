/*
 * Routes clicks on the autorotation popup's buttons to the popup: autorotationButtonCancel goes to
 * onCancelClicked and autorotationButtonOk goes to onOkClicked.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class AutorotationButtonListener implements EventTopicSubscriber {

	private AutorotationPopup popup;

	AutorotationButtonListener(AutorotationPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onEvent(String s, Object o) {

		// The cast throws ClassCastException if the payload is anything other than a
		// ButtonClickedEvent.
		final ButtonClickedEvent event = (ButtonClickedEvent) o;

		// Clicks are acted on only while PopupManager2 reports the popup named getName2() as open,
		// and are ignored otherwise.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {

			if (event.getButton().getId().equals("autorotationButtonCancel")) {
				popup.onCancelClicked();
			}

			if (event.getButton().getId().equals("autorotationButtonOk")) {
				popup.onOkClicked();
			}
		}
	}
}
