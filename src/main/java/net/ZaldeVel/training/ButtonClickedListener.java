/*
 * Handles clicks on the replay popup's OK and Cancel buttons, and acts only while PopupManager2
 * reports the popup as open. Cancel closes the popup and then calls the listener's onCancel. OK
 * copies the state of each drop-down, check box and the slider into the Settings2 singleton, then
 * closes the popup and calls onConfirm. Both buttons share this one subscriber, so the branch is
 * chosen by the button id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Slider;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonClickedListener implements EventTopicSubscriber<ButtonClickedEvent> {
	
	private ReplayPopup popup;
	
	ButtonClickedListener(ReplayPopup popup) {
		this.popup = popup;
	}
	
	public void onEvent(String topic, ButtonClickedEvent event) {
		// Events that arrive after the popup has closed are ignored, so a late click cannot write
		// settings or notify the listener twice.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			if (event.getButton().getId().equals("replayButtonCancel")) {
				// Closes the popup before notifying, so the listener sees it already gone.
				popup.onChanged();
				if (popup.listener != null)
					popup.listener.onCancel();
			}
			
			if (event.getButton().getId().equals("replayButtonOk")) {
				DropDown<String> dropDown = popup.popupElement.findNiftyControl("dropDownRecordingDuration", 
					DropDown.class);
				// The selected index maps back into recordingDurations, e.g. index 4 stores 30.
				Settings2.getInstance().setRecordingDuration(popup.recordingDurations[dropDown.
					getSelectedIndex()]);
				
				dropDown = popup.popupElement.findNiftyControl("dropDownRewindDuration", DropDown.class);
				// Rewind items are "0 s" to "5 s", so the index equals the seconds, e.g. index 3
				// stores 3.
				Settings2.getInstance().setRewindDuration(dropDown.getSelectedIndex());
				
				CheckBox checkBox = popup.popupElement.findNiftyControl("checkBoxNoAcceleration", 
					CheckBox.class);
				Settings2.getInstance().setNoAcceleration(checkBox.isChecked());
				
				checkBox = popup.popupElement.findNiftyControl("checkBoxReplayWhenCrashed", 
					CheckBox.class);
				Settings2.getInstance().setReplayWhenCrashed(checkBox.isChecked());
				
				Slider slider = popup.popupElement.findNiftyControl("sliderSlow", Slider.class);
				// The float value is truncated, e.g. 87.9 stores 87.
				int settingsValue = (int)slider.getValue();
				Settings2.getInstance().setSlowMotion(settingsValue);
				
				// Every setting is written before the popup closes and onConfirm runs.
				popup.onChanged();
				if (popup.listener != null)
					popup.listener.onConfirm();
			}
		}
	}
}
