/*
 * Handles OK and Cancel in the rotor transparency popup; both end by closing it through onChanged.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class TransparencyButtonSubscriber implements EventTopicSubscriber {

	private RotorTransparencyPopup owner;

	TransparencyButtonSubscriber(RotorTransparencyPopup owner) {
	
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data) {
	
		final ButtonClickedEvent event = (ButtonClickedEvent)data;
		// Clicks are ignored while the popup is not open.
		if (!PopupManager2.getInstance().isPopupOpen(owner.getName2()))
			return;
		
		if (event.getButton().getId().equals("transparencyButtonCancel")) {
			
			owner.onChanged();
		}
		
		if (event.getButton().getId().equals("transparencyButtonOk")) {
			
			Slider slider = owner.popupElement.findNiftyControl("sliderTransparency", Slider.class);
			
			// The slider's float is truncated to int and compared with the value at open time.
			// Only a change is saved and followed by reloading the selected utility, e.g. 100 to
			// 150 saves, while 100 to 100 just closes.
			int value = (int)slider.getValue();
			if (value != owner.savedTransparency) {
				owner.game.getAppSettings().setRotorTransparency(value);
				owner.game.reloadSelectedUtility();
			}

			owner.onChanged();
		}
	}
}
