/*
 * Handles clicks on the two popup buttons, but only while the popup is open. Cancel closes the
 * popup and calls onCancel. OK first copies the checkbox state and the dropdown index into
 * Settings2, then closes the popup and calls onConfirm. A null callback is skipped in both cases.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class NoPitchButtonListener implements EventTopicSubscriber<ButtonClickedEvent>{

	private NoPitchPopup popup;

	NoPitchButtonListener(NoPitchPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onEvent(final String id, final ButtonClickedEvent event) {
		// If the popup has already closed, late click events do nothing.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {

			if (event.getButton().getId().equals("nopitchButtonCancel")) {
				popup.onChanged();
			    if (popup.callback != null)
			    	popup.callback.onCancel();
			}
			
			if (event.getButton().getId().equals("nopitchButtonOk")) {
				CheckBox box = popup.popupElement.findNiftyControl("checkBoxOnlyHeightFixed", CheckBox.class);
			    // The settings are written before onChanged and the callback, so a callback that
			    // reads Settings2 sees the new values.
			    Settings2.getInstance().setOnlyHeightFixed(box.isChecked());

			    DropDown drop = popup.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
			    // The saved value is the position in the list, which matches heights[i] from
			    // populateHeights.
			    Settings2.getInstance().setSpacingIndex(drop.getSelectedIndex());
			    
				popup.onChanged();
			    if (popup.callback != null)
			    	popup.callback.onConfirm();
			}
		}
	}

}
