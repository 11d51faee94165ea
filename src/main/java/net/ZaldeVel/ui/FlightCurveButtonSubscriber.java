package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class FlightCurveButtonSubscriber implements EventTopicSubscriber {

	// implements EventTopic for several elements:
	// Buttons cancel, ok and ok+save
	// Button load curve
	// Button save curve

	private FlightCurvePopup owner;
	
	FlightCurveButtonSubscriber(final FlightCurvePopup owner) {
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data2) {
		ButtonClickedEvent data = (ButtonClickedEvent) data2;
		
		if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
		// Re-entrancy guard: a click that arrives while another is still being handled is dropped.
		// If a handler throws, the flag stays set.
		if (owner.handling) {
			return;
		} else {
			owner.handling = true;
		}

		if (data.getButton().getId()
				.equals("flightCurveButtonCancel")) {
			owner.onCancel();
		}
		if (data.getButton().getId()
				.equals("flightCurveButtonOk")) {
			owner.onOk(false);
		}
		if (data.getButton().getId()
				.equals("flightCurveButtonOkSave")) {
			owner.onOk(true);
		}
		if (data.getButton().getId()
				.equals("flightCurveButtonLoadCurve")
				&& !owner.loadingCurve) {
			// Locks the buttons while loading or saving a curve is in progress; loadingCurve
			// blocks a repeated request.
			owner.lockButtons(true);
			final Button button = owner.element.findNiftyControl(
					"flightCurveButtonLoadCurve",
					Button.class);
			owner.onLoadCurve();
		}
		if (data.getButton().getId()
				.equals("flightCurveButtonSaveCurve")
				&& !owner.loadingCurve) {
			owner.lockButtons(true);
			final Button button = owner.element.findNiftyControl(
					"flightCurveButtonSaveCurve",
					Button.class);
			owner.onSaveCurve();
		}
		// The guard is cleared only after every branch has run, and only when the popup was open.
		owner.handling = false;
	}
	}
}
