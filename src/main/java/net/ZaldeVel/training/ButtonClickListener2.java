/*
 * Applies or discards the torque configuration when one of the popup's two buttons is clicked. The
 * popup subscribes this one subscriber to both button ids, so the handler tells the buttons apart
 * by the clicked button's id. On Ok it copies the helix-side checkboxes, the reverse checkbox and
 * the four dropdown selections into Settings2, then closes the popup and calls onConfirm. On
 * Cancel it only closes the popup and calls onCancel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonClickListener2 implements EventTopicSubscriber {
        private TorqueConfigPopup owner;

        ButtonClickListener2(final TorqueConfigPopup owner) {
                this.owner = owner;
        }

        @Override
        public final void onEvent(final String topic, final Object data) {
                // The cast holds because this subscriber is registered only for ButtonClickedEvent
                // topics; any other payload would throw ClassCastException.
                final ButtonClickedEvent event = (ButtonClickedEvent) data;

                // Clicks are acted on only while the popup manager reports this popup, under its
                // getName2 id, as open.
                if (net.ZaldeVel.nifty.PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
                        if (event.getButton().getId().equals("torqueButtonCancel")) {
                          this.owner.onChanged();
                          if (this.owner.listener != null) this.owner.listener.onCancel();
                        }

                        if (event.getButton().getId().equals("torqueButtonOk")) {
                          // Only the helix boxes are read. CheckBoxSyncListener keeps each
                          // matching Me box at the opposite value, so a Me box adds no information
                          // of its own.
                          final CheckBox pitchHelixCheckBox = this.owner.popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setPitchByHelix(pitchHelixCheckBox.isChecked());

                          final CheckBox pitchNickCheckBox = this.owner.popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setNickByHelix(pitchNickCheckBox.isChecked());

                          final CheckBox rollHelixCheckBox = this.owner.popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setRollByHelix(rollHelixCheckBox.isChecked());

                          final CheckBox rudderHelixCheckBox = this.owner.popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setRudderByHelix(rudderHelixCheckBox.isChecked());

                          final CheckBox reverseControlsCheckBox = this.owner.popupElement.findNiftyControl("checkBoxReverse", CheckBox.class);
                          net.ZaldeVel.config.Settings2.getInstance().setReverse(reverseControlsCheckBox.isChecked());

                          // Selected indexes are stored, so their meaning depends on the item
                          // order in populateDropDowns; reordering items there changes what saved
                          // values mean.
                          final DropDown heightDropDown = this.owner.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
                          net.ZaldeVel.config.Settings2.getInstance().setHeightIndex(heightDropDown.getSelectedIndex());

                          final DropDown viewDirectionDropDown = this.owner.popupElement.findNiftyControl("dropDownViewDirection", DropDown.class);
                          net.ZaldeVel.config.Settings2.getInstance().setViewDirectionIndex(viewDirectionDropDown.getSelectedIndex());

                          final DropDown rotationSpeedDropDown = this.owner.popupElement.findNiftyControl("dropDownRotationSpeed", DropDown.class);
                          net.ZaldeVel.config.Settings2.getInstance().setRotationSpeedIndex(rotationSpeedDropDown.getSelectedIndex());

                          final DropDown areaDropDown = this.owner.popupElement.findNiftyControl("dropDownArea", DropDown.class);
                          net.ZaldeVel.config.Settings2.getInstance().setAreaIndex(areaDropDown.getSelectedIndex());

                          /*** Hide the popup. ***/
                          this.owner.onChanged();
                          // onChanged asks the manager to close the popup before the listener is
                          // told, and a null listener is skipped.
                          if (this.owner.listener != null) this.owner.listener.onConfirm();
                        }
                }
        }

}
