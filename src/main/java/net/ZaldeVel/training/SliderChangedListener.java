/*
 * Keeps the slow-motion percentage label in step with the slider while the replay popup is open.
 * Events from other sliders, or events after closing, are ignored.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.SliderChangedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class SliderChangedListener implements EventTopicSubscriber<SliderChangedEvent> {
	
	private ReplayPopup popup;
	
	SliderChangedListener(ReplayPopup popup) {
		this.popup = popup;
	}
	
	public void onEvent(String topic, SliderChangedEvent event) {
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2()) && 
			event.getSlider().getId().equals("sliderSlow")) {
			// Truncated before display, e.g. 99.7 shows "99%".
			int value = (int)event.getValue();
			popup.updateSliderLabel(value);
		}
	}
}
