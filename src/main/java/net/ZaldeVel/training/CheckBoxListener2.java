/*
 * Keeps each Me/Helix checkbox pair exclusive for the pitch, nick, roll and rudder axes. When one
 * box of a pair changes, its partner is set to the opposite state, so exactly one of the two stays
 * checked. The popup subscribes this one listener to all eight box ids.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Class defining listener for the checkbox popup elements
 *
 */
final class CheckBoxListener2 implements EventTopicSubscriber {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	private PromenadePopup2 popup;

	CheckBoxListener2(PromenadePopup2 popup) {
		this.popup = popup;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.bushe.swing.event.EventTopicSubscriber#onEvent(java.lang.String,
	 * java.lang.Object)
	 */
	@Override
	public final void onEvent(String arg0, Object arg1) {
		// The event supplies the new checked state of the box that fired.
		CheckBoxStateChangedEvent event = (CheckBoxStateChangedEvent) arg1;
		// The topic is the control id the listener was subscribed under; matching ignores case.
		String id = arg0;

		// The ifs are separate rather than else-if, but since the ids differ at most one branch
		// matches per event.
		if (id.equalsIgnoreCase("checkBoxPitchHelix")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxPitchMe", CheckBox.class);
			// Example: checking checkBoxPitchHelix unchecks checkBoxPitchMe. If that change raises
			// its own event, the branch below sets checkBoxPitchHelix to the inverse of an
			// unchecked box, which is the value it already holds, so the pair stays consistent.
			box.setChecked(!event.isChecked());
		}
		if (id.equalsIgnoreCase("checkBoxPitchMe")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxPitchHelix", CheckBox.class);
			box.setChecked(!event.isChecked());
		}
		if (id.equalsIgnoreCase("checkBoxNickHelix")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxNickMe", CheckBox.class);
			box.setChecked(!event.isChecked());
		}
		if (id.equalsIgnoreCase("checkBoxNickMe")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxNickHelix", CheckBox.class);
			box.setChecked(!event.isChecked());
		}
		if (id.equalsIgnoreCase("checkBoxRollHelix")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxRollMe", CheckBox.class);
			box.setChecked(!event.isChecked());
		}
		if (id.equalsIgnoreCase("checkBoxRollMe")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxRollHelix", CheckBox.class);
			box.setChecked(!event.isChecked());
		}
		if (id.equalsIgnoreCase("checkBoxRudderHelix")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxRudderMe", CheckBox.class);
			box.setChecked(!event.isChecked());
		}
		if (id.equalsIgnoreCase("checkBoxRudderMe")) {
			CheckBox box = this.popup.popupElement.findNiftyControl(
					"checkBoxRudderHelix", CheckBox.class);
			box.setChecked(!event.isChecked());
		}

	}

}
