/*
 * Handles clicks on the music popup's three buttons and dispatches on the id of the clicked
 * button. Cancel only closes the popup, which drops any file chosen since opening. OK commits that
 * file choice, writes every control value to Settings2, closes the popup and then plays or stops
 * the player. The file button opens an MP3 dialog that reports back to the popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.audio.MusicPlayer2;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui.FileSelectPopup;

final class MusicButtonListener implements

		EventTopicSubscriber {

	/** The popup whose buttons are handled. */
	private MusicPopup popup;

	MusicButtonListener(MusicPopup popup) {
		this.popup = popup;
	}

	public final void onEvent(String topic, Object data) {
		ButtonClickedEvent event = (ButtonClickedEvent) data;
		// Ignores clicks that arrive once the popup is no longer open.
		if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
			if (event.getButton().getId().equals("musicButtonCancel")) {
				popup.onChanged();
			}
			if (event.getButton().getId().equals("musicButtonOk")) {
				// Commits the working file choice, which onFilesSelected may have changed.
				popup.savedFilePath = popup.filePath;
				popup.savedFileName = popup.fileName;
				DropDown dropDown = popup.popupElement.findNiftyControl(
						"dropDownInitialPause", DropDown.class);
				// Entries rise in 5-second steps, so selected index 3 stores 15.
				Settings2.getInstance().setInitialPause(dropDown.getSelectedIndex() * 5);
				CheckBox checkBox = popup.popupElement.findNiftyControl("checkBoxAutoStart",
						CheckBox.class);
				Settings2.getInstance().setAutoStart(checkBox.isChecked());
				checkBox = popup.popupElement.findNiftyControl(
						"checkBoxPlayEndless", CheckBox.class);
				Settings2.getInstance().setPlayEndless(checkBox.isChecked());
				checkBox = popup.popupElement.findNiftyControl("checkBoxActive",
						CheckBox.class);
				Settings2.getInstance().setActive(checkBox.isChecked());
				Settings2.getInstance().setFileName(popup.savedFileName);
				Settings2.getInstance().setFilePath(popup.savedFilePath);
				popup.onChanged();
				// Comes after every setter, so the player reloads the new values before play or
				// stop is chosen.
				MusicPlayer2.getInstance().reloadSettings();
				if (Settings2.getInstance().isActive()) {
					MusicPlayer2.getInstance().play();
				} else {
					MusicPlayer2.getInstance().stop();
				}
			}
			if (event.getButton().getId().equals("musicButtonFile")) {
				FileSelectPopup dialog = new FileSelectPopup(popup.host, Localization
						.getInstance().getBundle().getString("importMP3"),
						"MP3 Files (*.mp3)", ".mp3", Localization.getInstance()
								.getBundle().getString("buttonLoad"));
				dialog.setListener(popup);
				// The dialog starts in the saved directory, not in one picked but not yet
				// confirmed with OK.
				dialog.setDirectory2(popup.savedFilePath);
			}
		}
	}
}
