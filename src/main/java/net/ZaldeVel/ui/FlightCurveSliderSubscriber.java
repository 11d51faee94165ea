/*
 * Refreshes the nick, roll or pitch value label when the matching slider in one of three idle-up
 * sets changes, acting only while the flight curve popup is open.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.SliderChangedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class FlightCurveSliderSubscriber implements EventTopicSubscriber {

	// implements EventTopic for several elements, per axis:
	// Slider nick
	// Slider roll
	// Slider pitch

	private FlightCurveWindow owner;
	
	FlightCurveSliderSubscriber(final FlightCurveWindow owner) {
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data2) {
		SliderChangedEvent data = (SliderChangedEvent) data2;
		if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
		// Slider ids are formed as "slider" + suffix + "FFNick", "FFRoll" or "FFPitch"; index i
		// selects both the suffix and the label set, so idleUpSuffixes needs at least three
		// entries.
		for (int i = 0; i < 3; i++) {
			if (data.getSlider().getId()
					.equals("slider" + owner.idleUpSuffixes[i] + "FFNick")) {
				// The value is truncated to int, so 12.7 is shown as 12.
				final int value = (int)data.getValue();
				FlightCurveWindow.refreshNickLabel(owner, i, value);
			}
			if (data.getSlider().getId()
					.equals("slider" + owner.idleUpSuffixes[i] + "FFRoll")) {
				final int value = (int)data.getValue();
				owner.updateRollLabel(i, value);
			}
			if (data.getSlider().getId()
					.equals("slider" + owner.idleUpSuffixes[i] + "FFPitch")) {
				final int value = (int)data.getValue();
				owner.updatePitchLabel(i, value);
			}
		}
		}

	}
}
