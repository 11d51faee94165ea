/*
 * Closes the shadow popup when its window reports being closed, but only while PopupManager2 still
 * lists it as open under getName2(), so events after closing are ignored.
 */
package net.ZaldeVel.ui2;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class WindowClosedSubscriber implements EventTopicSubscriber {
	private ShadowSettingsPopup popup;

	WindowClosedSubscriber(ShadowSettingsPopup shadow_settings_popup) {
		popup = shadow_settings_popup;
	}

	@Override
	public final void onEvent(String topic, Object data) {
		if ( PopupManager2.getInstance().isPopupOpen(popup.getName2()) == true ) {
			popup.onChanged();
		}
	}
}
