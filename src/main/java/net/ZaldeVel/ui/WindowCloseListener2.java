/*
 * On the window's close event, cancels the device popup through onChanged, but only while
 * PopupManager2 still reports it open.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowCloseListener2 implements EventTopicSubscriber {

	private DeviceSelectionPopup popup;
	
	WindowCloseListener2(DeviceSelectionPopup popup) {
		
		this.popup = popup;
	}

	public void onEvent(String topic, Object data) {
		
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			
			popup.onChanged();
			
		}
	}
}
