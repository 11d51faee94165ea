/*
 * Handles clicks on the popup's Cancel and OK buttons, both subscribed by PromenadePopup2 to this
 * one listener. Cancel closes the popup and calls the training listener's onCancel. OK first
 * copies the five checkbox states and the three dropdown indices from the popup element into the
 * Settings2 singleton, then closes the popup and calls onConfirm.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

/**
 * Class defining listener for the buttons popup element
 *
 */
final class ButtonListener2 implements EventTopicSubscriber {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	private PromenadePopup2 popup;

	ButtonListener2(PromenadePopup2 popup) {
		this.popup = popup;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.bushe.swing.event.EventTopicSubscriber#onEvent(java.lang.String,
	 * java.lang.Object)
	 */
	@Override
	public final void onEvent(String arg0, Object arg1) {
		// The cast assumes only ButtonClickedEvent payloads are routed here; any other payload
		// type throws ClassCastException.
		ButtonClickedEvent event = (ButtonClickedEvent) arg1;

		// Clicks that arrive while the popup is not open are ignored, so nothing is saved or
		// reported for a closed popup.
		if (PopupManager2.getInstance().isPopupOpen(
				this.popup.getName2())) {
			// The button is told apart by its element id, not by the topic string arg0.
			if (event.getButton().getId().equals("promenadeButtonCancel")) {
				this.popup.onChanged();
				if (this.popup.listener != null) {
					this.popup.listener.onCancel();
				}
			}
			if (event.getButton().getId().equals("promenadeButtonOk")) {
				PromenadePopup2 popup = this.popup;
				// Get checkbox states
				CheckBox boxPitchHelix = popup.popupElement
						.findNiftyControl("checkBoxPitchHelix",
								CheckBox.class);
				// Only the Helix box of each pair is read; CheckBoxListener2 keeps the matching Me
				// box as its inverse, so the Me box adds no information.
				Settings2.getInstance().setPitchByHelix(boxPitchHelix.isChecked());
				CheckBox boxNickHelix = popup.popupElement
						.findNiftyControl("checkBoxNickHelix", CheckBox.class);
				Settings2.getInstance().setNickByHelix(boxNickHelix.isChecked());
				CheckBox boxRollHelix = popup.popupElement
						.findNiftyControl("checkBoxRollHelix", CheckBox.class);
				Settings2.getInstance().setRollByHelix(boxRollHelix.isChecked());
				CheckBox boxRudderHelix = popup.popupElement.findNiftyControl(
						"checkBoxRudderHelix", CheckBox.class);
				Settings2.getInstance().setRudderByHelix(boxRudderHelix.isChecked());
				CheckBox boxReverse = popup.popupElement.findNiftyControl(
						"checkBoxReverse", CheckBox.class);
				Settings2.getInstance().setReverse(boxReverse.isChecked());
				// Get dropdown states
				DropDown heightDrop = popup.popupElement.findNiftyControl(
						"dropDownHeight", DropDown.class);
				// Dropdown positions are stored, not item text, so they map back through the fixed
				// item order set in populateDropDowns.
				Settings2.getInstance().setOffsetIndex(heightDrop.getSelectedIndex());
				DropDown revolveDrop = popup.popupElement.findNiftyControl(
						"dropDownRevolveTime", DropDown.class);
				Settings2.getInstance().setRevolveTimeIndex(revolveDrop.getSelectedIndex());
				DropDown areaDrop = popup.popupElement.findNiftyControl(
						"dropDownArea", DropDown.class);
				Settings2.getInstance().setAreaIndex(areaDrop.getSelectedIndex());


				// Close popup
				popup.onChanged();
				// The popup is closed before the callback, so the listener runs with the popup
				// already closed; a null listener simply gets no notification.
				if (popup.listener != null) {
					popup.listener.onConfirm();
				}
			}
		}
	}

}
