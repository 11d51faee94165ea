/*
 * Routes clicks on the shadow popup's OK and Cancel buttons: Cancel only closes the popup, and OK
 * applies the settings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class ButtonClickedSubscriber implements EventTopicSubscriber {
	private ShadowSettingsPopup popup;

	ButtonClickedSubscriber(ShadowSettingsPopup shadow_settings_popup) {
		popup = shadow_settings_popup;
	}

	@Override
	public final void onEvent(String topic, Object data) {
		// The cast holds because the popup subscribes this listener only for ButtonClickedEvent.
		ButtonClickedEvent event = (ButtonClickedEvent)data;

		// Clicks are ignored unless PopupManager2 reports the popup open under getName2().
		if ( PopupManager2.getInstance().isPopupOpen(popup.getName2()) ) {

			if ( event.getButton().getId().equals("shadowButtonCancel") ) {
				popup.onChanged();
			}

			if ( event.getButton().getId().equals("shadowButtonOk") ) {
				popup.applySettings();
			}
		}
	}
}
