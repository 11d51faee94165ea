/*
 * Dispatches clicks on the flight curve window's buttons by id while its popup is open. Cancel
 * closes the window, ok and ok+save apply the curves (the second also saves), and load or save
 * curve open curve selection or the save dialog.
 */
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

	private FlightCurveWindow owner;
	
	FlightCurveButtonSubscriber(final FlightCurveWindow owner) {
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data2) {
		ButtonClickedEvent data = (ButtonClickedEvent) data2;
		
		if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
		// unusedFlag guards against re-entry: a click that arrives while another is being handled
		// returns at once, and the flag is cleared at the end.
		if (owner.unusedFlag) {
			return;
		} else {
			owner.unusedFlag = true;
		}

		if (data.getButton().getId()
				.equals("flightCurveButtonCancel")) {
			FlightCurveWindow.closeWindow(owner);
		}
		if (data.getButton().getId()
				.equals("flightCurveButtonOk")) {
			FlightCurveWindow.applyCurves(owner, false);
		}
		if (data.getButton().getId()
				.equals("flightCurveButtonOkSave")) {
			FlightCurveWindow.applyCurves(owner, true);
		}
		// Load and save act only while changed is false, and they set it to true first, so further
		// load or save clicks are ignored until it is reset.
		if (data.getButton().getId()
				.equals("flightCurveButtonLoadCurve")
				&& !owner.changed) {
			FlightCurveWindow.markChanged(owner, true);
			final Button button = owner.popup.findNiftyControl(
					"flightCurveButtonLoadCurve",
					Button.class);
			FlightCurveWindow.openCurveSelection(owner);
		}
		if (data.getButton().getId()
				.equals("flightCurveButtonSaveCurve")
				&& !owner.changed) {
			FlightCurveWindow.markChanged(owner, true);
			final Button button = owner.popup.findNiftyControl(
					"flightCurveButtonSaveCurve",
					Button.class);
			FlightCurveWindow.openSaveDialog(owner);
		}
		owner.unusedFlag = false;
	}
	}
}
