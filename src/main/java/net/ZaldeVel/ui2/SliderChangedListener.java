/*
 * Keeps the percentage texts beside the two sound sliders in step while the sliders move. One
 * instance is subscribed for both slider ids and chooses the label to update from the id of each
 * event's slider.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class SliderChangedListener implements EventTopicSubscriber {
	SliderChangedListener(SoundSettingsPopup popup) {
		this.popup = popup;
	}

	public final void onEvent(String topic, Object data) {
		SliderChangedEvent sliderChangedEvent = (SliderChangedEvent) data;
		// Events are ignored unless PopupManager2 reports the popup as open.
		if (!PopupManager2.getInstance().isPopupOpen(this.popup.getName2()))
			return;
		if (sliderChangedEvent.getSlider().getId().equals("sliderSound")) {
			// The value is truncated, so 42.7 shows as 42%.
			int i = (int) sliderChangedEvent.getValue();
			this.popup.updateSliderSoundLabel(i);
		}
		if (sliderChangedEvent.getSlider().getId().equals("sliderAmbientSound")) {
			int i = (int) sliderChangedEvent.getValue();
			this.popup.updateAmbientSoundLabel(i);
		}
	}

	private SoundSettingsPopup popup;
}
