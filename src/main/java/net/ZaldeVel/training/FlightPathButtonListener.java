/*
 * Handles clicks on the flight-path popup's OK and Cancel buttons. Cancel only closes the popup.
 * OK first copies the selected index of each of the six drop-downs into Settings2, passes the
 * active checkbox to SelectionMenus and marks the flight path configured, then closes. The stored
 * values are positions in the item lists that FlightPathPopup.populateDropDowns builds, so both
 * classes must keep the same item order.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.menu.SelectionMenus;
import net.ZaldeVel.config.Settings2;

final class FlightPathButtonListener implements EventTopicSubscriber
{
	private FlightPathPopup popup;

	FlightPathButtonListener(FlightPathPopup popup)
	{
		this.popup = popup;
	}

	public final void onEvent(String topic, Object data)
	{
		// The cast holds because the popup subscribes this listener only with ButtonClickedEvent.
		ButtonClickedEvent event = (ButtonClickedEvent)data;

		// Clicks that arrive while the popup is not open change nothing.
		if (net.ZaldeVel.nifty.PopupManager2.getInstance().isPopupOpen(this.popup.getName2()))
		{
			if (event.getButton().getId().equals("flightPathButtonCancel"))
				this.popup.onChanged();
			if (event.getButton().getId().equals("flightPathButtonOk"))
			{
				// The index is stored, not the text. Picking "100" in the number list stores 2,
				// because the items were added as 20, 50, 100, 200.
				DropDown dropDownType = this.popup.popup.findNiftyControl("dropDownType", DropDown.class);
				Settings2.getInstance().setFlightPathType(dropDownType.getSelectedIndex());

				DropDown dropDownSize = this.popup.popup.findNiftyControl("dropDownSize", DropDown.class);
				Settings2.getInstance().setFlightPathSize(dropDownSize.getSelectedIndex());

				DropDown dropDownNumber = this.popup.popup.findNiftyControl("dropDownNumber", DropDown.class);
				Settings2.getInstance().setFlightPathNumber(dropDownNumber.getSelectedIndex());

				DropDown dropDownFrequency = this.popup.popup.findNiftyControl("dropDownFrequency", DropDown.class);
				Settings2.getInstance().setFlightPathFrequency(dropDownFrequency.getSelectedIndex());

				DropDown dropDownVariable = this.popup.popup.findNiftyControl("dropDownVariable", DropDown.class);
				Settings2.getInstance().setFlightPathVariable(dropDownVariable.getSelectedIndex());

				DropDown dropDownColorMap = this.popup.popup.findNiftyControl("dropDownColorMap", DropDown.class);
				Settings2.getInstance().setFlightPathColorMap(dropDownColorMap.getSelectedIndex());

				CheckBox checkBoxActive = this.popup.popup.findNiftyControl("checkBoxActive", CheckBox.class);
				// The checkbox state goes to SelectionMenus, while the popup restores it from
				// Settings2.isLayerEnabled.
				SelectionMenus.getInstance().setLayer(checkBoxActive.isChecked());

				// Written after every value above has been stored.
				Settings2.getInstance().setFlightPathConfigured(true);

				// Closes last, after all controls have been read.
				this.popup.onChanged();
			}
		}
	}
}
