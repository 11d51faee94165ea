/*
 * Keeps the percentage label in step with the slider while the popup is open; it only updates
 * text, and saving happens on OK.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class TransparencySliderSubscriber implements EventTopicSubscriber {

	private RotorTransparencyPopup owner;

	TransparencySliderSubscriber(RotorTransparencyPopup owner) {
	
		this.owner = owner;
	}

	@Override
	public final void onEvent(final String topic, final Object data) {
	
		final SliderChangedEvent event = (SliderChangedEvent)data;
		if (!PopupManager2.getInstance().isPopupOpen(owner.getName2()))
			return;
		
		if (event.getSlider().getId().equals("sliderTransparency")) {
			
			// The value is truncated to int before display, the same cast OK uses when saving.
			int value = (int)event.getValue();
			owner.updateValueText(value);
		}
	}
}
