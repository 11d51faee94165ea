/*
 * Handles clicks on the promenade popup's OK and Cancel buttons, which PromenadePopup routes to
 * one instance and which is told apart by button id. Cancel closes the popup and notifies the
 * listener. OK first copies the state of every control into Settings2, then closes the popup and
 * notifies the listener. Clicks are ignored while PopupManager2 does not report the popup as open.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Slider;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonListener implements EventTopicSubscriber<ButtonClickedEvent> {
	/**
	 * Popup whose controls, name and listener are read on every click.
	 */
	private PromenadePopup popup;

	ButtonListener(PromenadePopup promenadePopup) {
		this.popup = promenadePopup;
	}

	@Override
	public void onEvent(String topic, ButtonClickedEvent data) {
		// A click that arrives after the popup has closed does nothing.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			if (data.getButton().getId()
					.equals("promenadeButtonCancel")) {
				// Cancel calls no Settings2 setter, so the stored values stay as they were when
				// the popup opened.
				popup.onChanged();
				if (popup.listener != null) {
					popup.listener.onCancel();
				}
			}
			if (data.getButton().getId()
					.equals("promenadeButtonOk")) {

				// Only the Helix box of each pair is read, because CheckBoxListener keeps its Me
				// partner at the opposite state.
				CheckBox cb = popup.popupElement.findNiftyControl("checkBoxPitchHelix", CheckBox.class);
				Settings2.getInstance().setPitchHelix(cb.isChecked());

				cb = popup.popupElement.findNiftyControl("checkBoxNickHelix", CheckBox.class);
				Settings2.getInstance().setNickHelix(cb.isChecked());

				cb = popup.popupElement.findNiftyControl("checkBoxRollHelix", CheckBox.class);
				Settings2.getInstance().setRollHelix(cb.isChecked());

				cb = popup.popupElement.findNiftyControl("checkBoxRudderHelix", CheckBox.class);
				Settings2.getInstance().setRudderHelix(cb.isChecked());

				cb = popup.popupElement.findNiftyControl("checkBoxInverted", CheckBox.class);
				Settings2.getInstance().setInverted(cb.isChecked());

				cb = popup.popupElement.findNiftyControl("checkBoxReverse", CheckBox.class);
				Settings2.getInstance().setReverse(cb.isChecked());

				// Stored as positions in the lists from fillDropDowns; for example, area index 3
				// is "XL".
				DropDown dd = popup.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
				Settings2.getInstance().setHeightIndex(dd.getSelectedIndex());

				dd = popup.popupElement.findNiftyControl("dropDownRevolveTime", DropDown.class);
				Settings2.getInstance().setRevolveTimeIndex(dd.getSelectedIndex());

				dd = popup.popupElement.findNiftyControl("dropDownArea", DropDown.class);
				Settings2.getInstance().setAreaIndex(dd.getSelectedIndex());

				Slider slider = popup.popupElement.findNiftyControl("sliderAlgorithm", Slider.class);
				// The float slider value is rounded to the nearest int, so 2.5 is stored as 3 and
				// 2.4 as 2.
				Settings2.getInstance().setAlgorithmValue(Math.round(slider.getValue()));

				// The popup closes only after every setter above has run, and onConfirm follows.
				popup.onChanged();
				if (popup.listener != null) {
					popup.listener.onConfirm();
				}
			}
		}
	}
}
