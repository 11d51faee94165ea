/*
 * Handles clicks on the popup's two buttons, which are both subscribed to this one listener and
 * told apart by button id. Cancel closes the popup and reports onCancel; OK first copies the
 * checkbox and the four drop-down selections into Settings2, then closes and reports onConfirm.
 * Clicks that arrive while the popup is not open change nothing.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

final class EmergencyButtonListener implements EventTopicSubscriber {
	private EmergencyPopup owner;
	
	EmergencyButtonListener(EmergencyPopup owner) {
		this.owner = owner;
	}
	
	public final void onEvent(String topic, Object data) {
		// Only ButtonClickedEvent topics are subscribed to this listener, so the cast holds for
		// every event it receives.
		ButtonClickedEvent event = (ButtonClickedEvent)data;
		
		if(PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
			if(event.getButton().getId().equals("emergencyButtonCancel")) {
				owner.onChanged();
				// The callback may be null, in which case closing the popup is the only effect.
				if(owner.callback != null) {
					owner.callback.onCancel();
				}
			}
			
			if(event.getButton().getId().equals("emergencyButtonOk")) {
				// Store the chosen values before closing
				CheckBox invertedCheckBox = owner.popup.findNiftyControl("checkBoxInverted", CheckBox.class);
				Settings2.getInstance().setInverted(invertedCheckBox.isChecked());
				
				DropDown heightList = owner.popup.findNiftyControl("dropDownHeight", DropDown.class);
				Settings2.getInstance().setHeightIndex(heightList.getSelectedIndex());
				
				DropDown speedList = owner.popup.findNiftyControl("dropDownSpeed", DropDown.class);
				Settings2.getInstance().setSpeedIndex(speedList.getSelectedIndex());
				
				DropDown timeList = owner.popup.findNiftyControl("dropDownTime", DropDown.class);
				Settings2.getInstance().setTimeIndex(timeList.getSelectedIndex());
				
				DropDown directionList = owner.popup.findNiftyControl("dropDownDirection", DropDown.class);
				// Each stored index is the position in the list fillDropDowns built, the same
				// value the popup restores on its next opening.
				Settings2.getInstance().setDirectionIndex(directionList.getSelectedIndex());
				
				owner.onChanged();
				
				if(owner.callback != null) {
					owner.callback.onConfirm();
				}
			}
		}
	}
}
