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
		ButtonClickedEvent event = (ButtonClickedEvent)data;

		FlightPathButtonListener self = this;
		// Events that arrive after the popup has closed are ignored.
		if (net.ZaldeVel.nifty.PopupManager2.getInstance().isPopupOpen(self.popup.getName2()))
		{
			// Cancel closes the popup without writing any setting.
			if (event.getButton().getId().equals("flightPathButtonCancel"))
				self.popup.onChanged();
			if (event.getButton().getId().equals("flightPathButtonOk"))
			{
				// OK saves each drop-down's selected index, in the same order the constructor
				// reads them.
				DropDown dropDownType = self.popup.popup.findNiftyControl("dropDownType", DropDown.class);
				Settings2.getInstance().setFlightPathType(dropDownType.getSelectedIndex());

				DropDown dropDownSize = self.popup.popup.findNiftyControl("dropDownSize", DropDown.class);
				Settings2.getInstance().setFlightPathSize(dropDownSize.getSelectedIndex());

				DropDown dropDownNumber = self.popup.popup.findNiftyControl("dropDownNumber", DropDown.class);
				Settings2.getInstance().setFlightPathNumber(dropDownNumber.getSelectedIndex());

				DropDown dropDownFrequency = self.popup.popup.findNiftyControl("dropDownFrequency", DropDown.class);
				Settings2.getInstance().setFlightPathFrequency(dropDownFrequency.getSelectedIndex());

				DropDown dropDownVariable = self.popup.popup.findNiftyControl("dropDownVariable", DropDown.class);
				Settings2.getInstance().setFlightPathVariable(dropDownVariable.getSelectedIndex());

				DropDown dropDownColorMap = self.popup.popup.findNiftyControl("dropDownColorMap", DropDown.class);
				Settings2.getInstance().setFlightPathColorMap(dropDownColorMap.getSelectedIndex());

				CheckBox checkBoxActive = self.popup.popup.findNiftyControl("checkBoxActive", CheckBox.class);
				// The checkbox state goes to SelectionMenus.setLayer, not to Settings2.
				SelectionMenus.getInstance().setLayer(checkBoxActive.isChecked());

				// Marks the flight path as configured, then closes the popup.
				Settings2.getInstance().setFlightPathConfigured(true);

				self.popup.onChanged();
			}
		}
	}
}
