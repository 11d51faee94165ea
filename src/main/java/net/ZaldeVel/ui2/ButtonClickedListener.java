/*
 * Handles the sound dialog's OK and Cancel buttons. Cancel only closes the popup. OK first reads
 * the doppler field, both checkboxes and both sliders from the popup element. It then stores them
 * in SoundSettings, asks the app to apply the audio settings, and closes the popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.TextField;

import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.SoundSettings;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonClickedListener implements EventTopicSubscriber {
	ButtonClickedListener(SoundSettingsPopup popup) {
		this.popup = popup;
	}

	public final void onEvent(String topic, Object data) {
		ButtonClickedEvent buttonClickedEvent = (ButtonClickedEvent) data;
		// Events are ignored unless PopupManager2 reports this popup as open under its name.
		if (!PopupManager2.getInstance().isPopupOpen(this.popup.getName2()))
			return;
		if (buttonClickedEvent.getButton().getId().equals("soundButtonCancel"))
			this.popup.onChanged();
		if (buttonClickedEvent.getButton().getId().equals("soundButtonOk")) {
			// Fallback doppler factor, kept when the field cannot be found or its text is not a
			// number; for example, "abc" leaves 300.
			float f = 300.0F;
			try {
				TextField textField = this.popup.popupElement.findNiftyControl("soundDopplerFactor",
						TextField.class);
				f = Float.parseFloat(textField.getRealText());
			} catch (Exception exception) {
				// The failure is only logged, and saving goes on with the fallback value.
				ConsoleLog.getInstance()
						.append2((new StringBuilder("Problems parsing doppler factor. Using ")).append(f).toString());
			}
			CheckBox checkBox = this.popup.popupElement.findNiftyControl("checkBoxSoundAktiv",
					CheckBox.class);
			boolean soundEnabled = checkBox.isChecked();
			checkBox = this.popup.popupElement.findNiftyControl("checkBoxAmbientSoundAktiv",
					CheckBox.class);
			boolean ambientEnabled = checkBox.isChecked();
			Slider slider = this.popup.popupElement.findNiftyControl("sliderSound", Slider.class);
			// Slider values are truncated to ints, so 57.9 is saved as 57.
			int i = (int) slider.getValue();
			slider = this.popup.popupElement.findNiftyControl("sliderAmbientSound", Slider.class);
			int j = (int) slider.getValue();
			// Settings are stored before applyAudioSettings is called, and the popup is closed
			// last.
			SoundSettings.getInstance().setSettings(soundEnabled, i, ambientEnabled, j, f);
			this.popup.game.applyAudioSettings();
			this.popup.onChanged();
		}
	}

	private SoundSettingsPopup popup;
}
