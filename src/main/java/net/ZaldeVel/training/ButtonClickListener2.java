package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Handles Cancel and OK; both close the popup, and only OK writes the controls back to Settings2.
 */
final class ButtonClickListener2 implements EventTopicSubscriber {
        private TorqueConfigPopup owner;

        ButtonClickListener2(final TorqueConfigPopup owner) {
                this.owner = owner;
        }

        @Override
        public final void onEvent(final String topic, final Object data) {
                final ButtonClickedEvent event = (ButtonClickedEvent) data;
                final ButtonClickListener2 self = this;

                // Clicks are ignored once the popup is closed, so a late event cannot save or
                // notify twice.
                if (net.ZaldeVel.nifty.PopupManager2.getInstance().isPopupOpen(self.owner.getName2())) {
                        if (event.getButton().getId().equals("torqueButtonCancel")) {
                          // Cancel closes before notifying and leaves Settings2 unchanged.
                          self.owner.onChanged();
                          if (self.owner.listener != null) self.owner.listener.onCancel();
                        }

                        if (event.getButton().getId().equals("torqueButtonOk")) {
                          // Only the Helix box of each pair is saved; the Me box is always its
                          // inverse.
                          final CheckBox pitchHelixCheckBox = self.owner.popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setPitchByHelix(pitchHelixCheckBox.isChecked());

                          final CheckBox pitchNickCheckBox = self.owner.popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setNickByHelix(pitchNickCheckBox.isChecked());

                          final CheckBox rollHelixCheckBox = self.owner.popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setRollByHelix(rollHelixCheckBox.isChecked());

                          final CheckBox rudderHelixCheckBox = self.owner.popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setRudderByHelix(rudderHelixCheckBox.isChecked());

                          final CheckBox reverseControlsCheckBox = self.owner.popupElement.findNiftyControl("checkBoxReverse", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setReverse(reverseControlsCheckBox.isChecked());

                          final DropDown heightDropDown = self.owner.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
                          // Saved as the raw selected index, matching the item order in
                          // populateDropDowns.
                          net.ZaldeVel.config.Settings2.getInstance().setHeightIndex(heightDropDown.getSelectedIndex());

                          final DropDown viewDirectionDropDown = self.owner.popupElement.findNiftyControl("dropDownViewDirection", DropDown.class);
                          net.ZaldeVel.config.Settings2.getInstance().setViewDirectionIndex(viewDirectionDropDown.getSelectedIndex());

                          final DropDown rotationSpeedDropDown = self.owner.popupElement.findNiftyControl("dropDownRotationSpeed", DropDown.class);
                          net.ZaldeVel.config.Settings2.getInstance().setRotationSpeedIndex(rotationSpeedDropDown.getSelectedIndex());

                          final DropDown areaDropDown = self.owner.popupElement.findNiftyControl("dropDownArea", DropDown.class);
                          net.ZaldeVel.config.Settings2.getInstance().setAreaIndex(areaDropDown.getSelectedIndex());

                          /*** Hide the popup. ***/
                          self.owner.onChanged();
                          // The listener is told after settings are stored and the popup closed; a
                          // null listener is allowed.
                          if (self.owner.listener != null) self.owner.listener.onConfirm();
                        }
                }
        }

}
