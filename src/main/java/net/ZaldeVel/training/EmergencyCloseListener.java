/*
 * On a window-closed event, closes the popup through its owner if it is still open, without
 * calling the training callback, so neither onCancel nor onConfirm runs.
 */
package net.ZaldeVel.training;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class EmergencyCloseListener implements EventTopicSubscriber {
	private EmergencyPopup owner;
	
	EmergencyCloseListener(EmergencyPopup owner) {
		this.owner = owner;
	}
	
	public final void onEvent(String topic, Object data) {
		if(PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
			owner.onChanged();
		}
	}
}
