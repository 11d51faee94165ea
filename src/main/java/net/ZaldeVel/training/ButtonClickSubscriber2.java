/*
 * Handles clicks on the failure popup's OK and Cancel buttons, which FailurePopup subscribes it
 * to. Cancel only closes the popup; OK copies each row's two dropdowns and checkbox, plus the
 * global activation checkbox, into FailureSettings and then closes it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import net.ZaldeVel.config.FailureSettings;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonClickSubscriber2 implements EventTopicSubscriber<ButtonClickedEvent> {

	private FailurePopup popup;

	ButtonClickSubscriber2(FailurePopup popup) {
		super();
		this.popup = popup;
	}

	@Override
	public final void onEvent(String topic, ButtonClickedEvent event) {
		// Clicks that arrive after the popup has closed are ignored, so nothing is saved or closed
		// a second time.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			// Cancel closes without writing anything, so FailureSettings keeps its previous
			// values.
			if (event.getButton().getId().equals("failureButtonCancel"))
				popup.onChanged();
			if (event.getButton().getId().equals("failureButtonOk")) {			
				for (int i = 0; i < popup.rowCount; i++) {
					DropDown<String> dropDown;
					CheckBox checkBox;

					dropDown = popup.popupElement.findNiftyControl("dropDownFrequency." + i, DropDown.class);
					// The frequency index is stored directly as severity: 0 immediately, 1 often,
					// 2 frequently, 3 rarely, the order in which FailurePopup adds the entries.
					int severity = dropDown.getSelectedIndex();
					
					dropDown = popup.popupElement.findNiftyControl("dropDownKind."+ i, DropDown.class);
					boolean latched = dropDown.getSelectedIndex() == 0; //0=Permanent
					
					checkBox = popup.popupElement.findNiftyControl("checkBoxActive." + i, CheckBox.class);
					boolean active = checkBox.isChecked();				

					FailureSettings.getInstance().setFailure(i, active, latched, severity);
				}
				CheckBox checkBox;
				checkBox = popup.popupElement.findNiftyControl("checkBoxFailureActivation", CheckBox.class);			
				FailureSettings.getInstance().setFailuresOn(checkBox.isChecked());
				// After every row is saved, logging is switched on and the controller is told the
				// settings were applied, and only then does the popup close.
				FailureSettings.getInstance().setLogging(true);
				popup.controller.setFailureSettingsApplied(true);
				popup.onChanged();
			}
		}
	}
}
