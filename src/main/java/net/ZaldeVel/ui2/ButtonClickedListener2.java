package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.Slider;

import org.bushe.swing.event.EventTopicSubscriber;

/** Acts, if one of the button is clicked. */
final class ButtonClickedListener2 implements
		EventTopicSubscriber {

	private WindSettingsPopup owner;

	ButtonClickedListener2(WindSettingsPopup owner) {
		this.owner = owner;
	}

	/**
	 * Is called, if one of the two buttons was pressed. If the cancel button
	 * was pressed the lighting is reset to its original value and the window
	 * will be closed. If the ok button was pressed the new values will be
	 * stored and applied to the simulator.
	 * 
	 * @param eventTopic
	 *            The name of the event.
	 * @param object
	 *            The associated event.
	 */
	public final void onEvent(final String eventTopic, final Object object) {
		ButtonClickedEvent event = (ButtonClickedEvent) object;
		// Cancel restores the light value read when the popup opened, undoing live slider changes.
		if (event.getButton().getId().equals("windButtonCancel")) {
			if (owner.host.getAirport() != null) {
				owner.host.getAirport().setLevel(owner.lightValue);
			}
			owner.onChanged();
		}
		// OK reads every field once; invalid entries become the getters' defaults rather than an
		// error.
		if (event.getButton().getId().equals("windButtonOk")) {
			CheckBox checkBox = owner.popup.findNiftyControl(
					"checkBoxWindAktiv", CheckBox.class);
			final boolean active = checkBox.isChecked();

			Slider slider = owner.popup.findNiftyControl("sliderLight",
					Slider.class);
			// Lightness is taken from the slider, not from the airport, so both stay consistent
			// after applying.
			int lightValue = (int) slider.getValue();
			owner.windModel.setEnvironment(owner.getLaminarSpeed(),
					owner.getTurbulentSpeed(), owner.getLaminarDirection(),
					owner.getTurbulentTimeConstant(), lightValue, active);
			// Settings are stored in the model before the host applies them.
			owner.host.applyFlightSettings();
			owner.onChanged();
		}
	}
}
