/*
 * Handles Cancel and OK clicks on the device selection popup. Cancel goes to the popup's
 * onChanged, which reports no address. OK closes the popup, reads the dropdown index and the
 * standard checkbox, stores or clears the standard address, then hands the chosen address to the
 * callback.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonClickListener implements EventTopicSubscriber {
	private DeviceSelectionPopup popup;
	ButtonClickListener(DeviceSelectionPopup popup) {
		this.popup = popup;
	}
	
	public void onEvent(String topic, Object data) {
		final ButtonClickedEvent event = (ButtonClickedEvent) data;
		
		// Clicks are ignored unless PopupManager2 reports the popup as open.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			if (event.getButton().getId().equals("deviceButtonCancel")) popup.onChanged();
			if (event.getButton().getId().equals("deviceButtonOk")) {
				// The applied flag lets OK act only once per popup.
				if(!popup.applied) {
					
					popup.applied = true;
					
					PopupManager2.getInstance().closePopup(popup.getName2());
					
					DropDown dropDown = popup.popup.findNiftyControl("dropDownDevice", DropDown.class);
					
					int index = dropDown.getSelectedIndex();
					
					CheckBox checkBox = popup.popup.findNiftyControl("checkboxStandard", CheckBox.class);
					
					// With index 1 selected, addresses[1] is used; an unchecked box stores an
					// empty string instead of its host address.
					if(checkBox.isChecked()) popup.owner.getAppSettings().setStandardAddress(popup.addresses[index].getHostAddress());
					
					else popup.owner.getAppSettings().setStandardAddress("");					

					if(popup.callback != null) popup.callback.onAddressFound(popup.addresses[index]);
				}
			}
		}
	}
}
