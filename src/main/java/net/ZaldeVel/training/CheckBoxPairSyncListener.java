/*
 * Reacts to checkbox state events by setting the partner box on the same axis (pitch, nick, roll
 * or rudder) to the opposite value, so after an event on either box exactly one box of each
 * Me/Helix pair is checked. The partner is looked up by id in the popup element on every event, so
 * the ids here must match those given to the checkbox builders.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class CheckBoxPairSyncListener implements EventTopicSubscriber {
	/**
	 * Popup whose popupElement is searched for the partner checkbox.
	 */
	private HoverPopup hover;

	CheckBoxPairSyncListener(final HoverPopup hover) {
		this.hover = hover;
	}
	
	// Keeps each "Me"/"Helix" checkbox pair opposite to each other.
	@Override
	public final void onEvent(final String topic, final Object data) {
		// The cast expects subscriptions on checkbox topics only; any other payload type throws
		// ClassCastException.
		final CheckBoxStateChangedEvent e = (CheckBoxStateChangedEvent)data;
		final String t = topic;
		// Topics are compared with the ids case-insensitively. For example, checking
		// checkBoxPitchHelix sets checkBoxPitchMe to false, and unchecking it sets checkBoxPitchMe
		// to true.
		if (t.equalsIgnoreCase("checkBoxPitchHelix")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxPitchMe", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
		if (t.equalsIgnoreCase("checkBoxPitchMe")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
		if (t.equalsIgnoreCase("checkBoxNickHelix")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxNickMe", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
		if (t.equalsIgnoreCase("checkBoxNickMe")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
		if (t.equalsIgnoreCase("checkBoxRollHelix")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxRollMe", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
		if (t.equalsIgnoreCase("checkBoxRollMe")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
		if (t.equalsIgnoreCase("checkBoxRudderHelix")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxRudderMe", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
		if (t.equalsIgnoreCase("checkBoxRudderMe")) {
			CheckBox cb = this.hover.popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
			cb.setChecked(!e.isChecked());
		}
	}
}
