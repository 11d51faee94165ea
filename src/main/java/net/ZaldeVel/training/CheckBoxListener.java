/*
 * Copies each change on an axis checkbox to its partner in the same row, so the Helix and Me boxes
 * for pitch, nick, roll and rudder never agree. PromenadePopup subscribes this one instance under
 * all eight checkbox ids. The topic therefore names the box that changed, and the partner is found
 * by id under popupElement.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class CheckBoxListener implements EventTopicSubscriber<CheckBoxStateChangedEvent> {
	private PromenadePopup popup;

	CheckBoxListener(PromenadePopup promenadePopup) {
		this.popup = promenadePopup;
	}

	// Keeps each Helix/Me checkbox pair mutually exclusive.
	@Override
	public void onEvent(final String topic, final CheckBoxStateChangedEvent data) {

		// The topic match ignores case. For example, checking checkBoxPitchHelix gives isChecked
		// true, so checkBoxPitchMe is unchecked; unchecking it checks the Me box.
		if (topic.equalsIgnoreCase("checkBoxPitchHelix")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxPitchMe",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
		if (topic.equalsIgnoreCase("checkBoxPitchMe")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxPitchHelix",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
		if (topic.equalsIgnoreCase("checkBoxNickHelix")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxNickMe",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
		if (topic.equalsIgnoreCase("checkBoxNickMe")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxNickHelix",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
		if (topic.equalsIgnoreCase("checkBoxRollHelix")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxRollMe",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
		if (topic.equalsIgnoreCase("checkBoxRollMe")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxRollHelix",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
		if (topic.equalsIgnoreCase("checkBoxRudderHelix")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxRudderMe",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
		if (topic.equalsIgnoreCase("checkBoxRudderMe")) {
			final CheckBox cb = popup.popupElement.findNiftyControl("checkBoxRudderHelix",
					CheckBox.class);
			cb.setChecked(!data.isChecked());
		}
	}
}
