/*
 * Keeps each of the four helix/me checkbox pairs in the popup mutually exclusive. The popup
 * subscribes this subscriber under each box's id, so the topic names the box that changed. The
 * handler looks up that box's partner in the popup element and sets the partner to the negation of
 * the new state.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class CheckBoxSyncListener implements EventTopicSubscriber {
	private TorqueConfigPopup owner;
    CheckBoxSyncListener(final TorqueConfigPopup owner) {
           this.owner = owner;
    }
    @Override
    public final void onEvent(final String topic, final Object data) {
            // The cast holds because the popup registers this subscriber only for
            // CheckBoxStateChangedEvent.
            final CheckBoxStateChangedEvent event = (CheckBoxStateChangedEvent) data;
            final String topicName = topic;

            // Topics are matched ignoring case. For example, ticking checkBoxPitchHelix (isChecked
            // true) unticks checkBoxPitchMe, and unticking checkBoxPitchMe ticks
            // checkBoxPitchHelix.
            if (topicName.equalsIgnoreCase("checkBoxPitchHelix")) {
              final CheckBox pitchMeCheckBox = this.owner.popupElement.findNiftyControl("checkBoxPitchMe", CheckBox.class);
              pitchMeCheckBox.setChecked(!event.isChecked());
            }
            // If a change event for the partner follows, it sets the first box to the negation of
            // the partner's new value. That is the value the first box already has, so the
            // exchange settles after one round.
            if (topicName.equalsIgnoreCase("checkBoxPitchMe")) {
              final CheckBox pitchHelixCheckBox = this.owner.popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
              pitchHelixCheckBox.setChecked(!event.isChecked());
            }

            if (topicName.equalsIgnoreCase("checkBoxNickHelix")) {
              final CheckBox nickMeCheckBox = this.owner.popupElement.findNiftyControl("checkBoxNickMe", CheckBox.class);
              nickMeCheckBox.setChecked(!event.isChecked());
            }
            if (topicName.equalsIgnoreCase("checkBoxNickMe")) {
              final CheckBox nickHelixCheckBox = this.owner.popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
              nickHelixCheckBox.setChecked(!event.isChecked());
            }
            
            // A topic that matches none of the eight ids leaves every box untouched.
            if (topicName.equalsIgnoreCase("checkBoxRollHelix")) {
              final CheckBox rollMeCheckBox = this.owner.popupElement.findNiftyControl("checkBoxRollMe", CheckBox.class);
              rollMeCheckBox.setChecked(!event.isChecked());
            }
            if (topicName.equalsIgnoreCase("checkBoxRollMe")) {
              final CheckBox rollHelixCheckBox = this.owner.popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
              rollHelixCheckBox.setChecked(!event.isChecked());
            }

            if (topicName.equalsIgnoreCase("checkBoxRudderHelix")) {
              final CheckBox rudderMeCheckBox = this.owner.popupElement.findNiftyControl("checkBoxRudderMe", CheckBox.class);
              rudderMeCheckBox.setChecked(!event.isChecked());
            }
            if (topicName.equalsIgnoreCase("checkBoxRudderMe")) {
              final CheckBox rudderHelixCheckBox = this.owner.popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
              rudderHelixCheckBox.setChecked(!event.isChecked());
            }
    }
    }
