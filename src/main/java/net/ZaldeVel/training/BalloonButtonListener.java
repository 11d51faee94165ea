/*
 * Handles the ok and cancel buttons of the balloon configuration popup. On ok it copies the
 * selected index of each of the five drop-downs into Settings2, closes the popup and then calls
 * the listener's onConfirm. On cancel it closes the popup without saving and calls onCancel. Both
 * paths close first and notify second, and both skip a null listener.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class BalloonButtonListener implements EventTopicSubscriber {

	private BalloonConfigPopup popup;

	BalloonButtonListener(BalloonConfigPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onEvent(String s, Object o) {

		final ButtonClickedEvent event = (ButtonClickedEvent) o;

		// Clicks are handled only while the popup is reported open, so an event that arrives after
		// closing does nothing.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {

			if (event.getButton().getId().equals("balloonButtonCancel")) {
				final BalloonConfigPopup popup = this.popup;
				popup.onChanged();
				if (popup.listener != null) {
					popup.listener.onCancel();
				}
			}

			if (event.getButton().getId().equals("balloonButtonOk")) {

				// number

				final DropDown dropDownNumber = popup.popup.findNiftyControl("dropDownNumber", DropDown.class);
				// Stores a list position, not the shown text. The constructor reselects the same
				// position at the next opening, so the item order in populateDropDowns must stay
				// stable.
				Settings2.getInstance().setNumberIndex(dropDownNumber.getSelectedIndex());

				// area

				final DropDown dropDownArea = popup.popup.findNiftyControl("dropDownArea", DropDown.class);
				Settings2.getInstance().setAreaIndex(dropDownArea.getSelectedIndex());

				// size

				final DropDown dropDownSize = popup.popup.findNiftyControl("dropDownSize", DropDown.class);
				Settings2.getInstance().setSizeIndex(dropDownSize.getSelectedIndex());

				// length

				final DropDown dropDownLength = popup.popup.findNiftyControl("dropDownLength", DropDown.class);
				Settings2.getInstance().setLengthIndex(dropDownLength.getSelectedIndex());

				// details

				final DropDown dropDownDetails = popup.popup.findNiftyControl("dropDownDetails", DropDown.class);
				Settings2.getInstance().setDetailsIndex(dropDownDetails.getSelectedIndex());

				// close popup

				final BalloonConfigPopup popup = this.popup;
				popup.onChanged();

				if (popup.listener != null) {
					popup.listener.onConfirm();
				}
			}
		}
	}
}
