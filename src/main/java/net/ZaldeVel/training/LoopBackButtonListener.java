package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class LoopBackButtonListener implements EventTopicSubscriber {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	private LoopBackPopup popup;

	/* ***** INSTANCE METHODS ************************************************ */

	LoopBackButtonListener(LoopBackPopup popup) {

		// remember controlling popup
		this.popup = popup;
	}

	/**
	 * Dispatch Nifty button clicks to the registered listeners.
	 */
	@Override
	public final void onEvent(String topic, Object data) {

		// determine specific event message
		ButtonClickedEvent event = (ButtonClickedEvent)data;

		// Events arriving after this popup has closed are ignored, so a second click cannot save
		// or notify twice.
		if (!PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
			return; // only listen to button clicks when a popup is open
		}

		// distinguish between various button clicks	
		if (event.getButton().getId().equals("loopBackButtonCancel")) {

			// notify popup about change
			this.popup.onChanged();

			// invoke callback after closing window
			if (this.popup.listener != null) {
				// The listener is told only after the popup is closed; it may be null.
				this.popup.listener.onCancel();
			}
		}

		// The OK button reads every control before closing, because the controls belong to the
		// popup being closed.
		if (event.getButton().getId().equals("loopBackButtonOk")) {

			@SuppressWarnings("unchecked") DropDown dropDownDuration =
				this.popup.popupElement.findNiftyControl("dropDownDuration", DropDown.class); // use Nifty `Element`
			// The selected index maps back through durations, for example index 4 stores 10
			// seconds.
			Settings2.getInstance().setLoopBackDuration(this.popup.durations[dropDownDuration.getSelectedIndex()]);

			@SuppressWarnings("unchecked") DropDown dropDownRewindDuration =
			this.popup.popupElement.findNiftyControl("dropDownRewindDuration", DropDown.class); // use Nifty `Element`
			// The rewind index is stored as seconds, since item i reads "i s".
			Settings2.getInstance().setRewindDuration(dropDownRewindDuration.getSelectedIndex());

			@SuppressWarnings("unchecked") CheckBox noAccelerationCheckBox =
				this.popup.popupElement.findNiftyControl("checkBoxNoAcceleration", CheckBox.class); // use Nifty `Element`
			Settings2.getInstance().setNoAcceleration(noAccelerationCheckBox.isChecked());

			// notify popup about change
			this.popup.onChanged();

			// invoke callback after closing window
			if (this.popup.listener != null) {
				// onConfirm runs after the settings are saved, so the listener sees the new
				// values.
				this.popup.listener.onConfirm();
			}
		}
	}

}
