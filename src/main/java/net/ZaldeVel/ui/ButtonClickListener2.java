/*
 * Handles the Ok and Cancel clicks of the options popup. Cancel only closes the popup through
 * owner.onChanged. Ok reads each control of the popup by its id and turns drop-down indexes and
 * check box states into setting values. Most of these go to ViewSettings in one setAllSettings
 * call; a few go to Settings or the application directly, and the input system file may be
 * rewritten or deleted. The popup is then closed and a restart notice is shown. The listener
 * shares the owner's popup element, inputSystem, inputSystems, saving flag and strings, which
 * OptionsPopup fills before subscribing it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import java.io.File;
import java.io.PrintWriter;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * OptionsPopup subscribes one instance to both the globalButtonCancel and globalButtonOk topics,
 * so the handler tells the two apart by button id.
 */
final class ButtonClickListener2 implements EventTopicSubscriber {
	private OptionsPopup owner;

	ButtonClickListener2(OptionsPopup inOwner) {
		owner = inOwner;
	}

	@Override 
	public void onEvent(String id, Object event) {
		// The cast holds because OptionsPopup subscribes this listener only for
		// ButtonClickedEvent.
		final ButtonClickedEvent buttonClickedEvent = (ButtonClickedEvent) event;

		// Clicks that arrive while the popup is not open are ignored.
		if ( PopupManager2.getInstance().isPopupOpen(owner.getName2()) ) {
			if ( buttonClickedEvent.getButton().getId().equals("globalButtonCancel") ) {
				owner.onChanged();
			}
			if ( buttonClickedEvent.getButton().getId().equals("globalButtonOk") ) {
				// The flag is set before any control is read, and nothing here clears it. A second
				// Ok press on the same OptionsPopup therefore skips the whole save.
				if ( !owner.saving ) {
					owner.saving = true;
					DropDown dropDown = owner.popup.findNiftyControl("dropDownAntialiasing", DropDown.class);
					// Drop-down index i stands for 2^i samples, matching the captions Off, x2, x4,
					// x8 and x16, so index 2 gives 1 << 2 = 4. Index 0 gives 1, which is turned
					// into 0 below to mean off, and loadSettings maps 0 back to index 0.
					int value = 1 << dropDown.getSelectedIndex();
					if ( value == 1 ) {
						value = 0;
					}

					int max_fps = 0;
					dropDown = owner.popup.findNiftyControl("dropDownMaxFPS", DropDown.class);
					int selectedIndex = dropDown.getSelectedIndex();
					// Index 10 is the "unlimited" entry, the only caption that is not a number,
					// and it keeps max_fps at 0. Any other caption is parsed, so selecting "60"
					// gives 60.
					if ( selectedIndex != 10 ) {
						max_fps = Integer.parseInt(dropDown.getSelection().toString());
					}

					dropDown = owner.popup.findNiftyControl("dropDownFullscreenDisplayMode", DropDown.class);
					// Saved as the raw index into the DisplayModes name list that fillDropDowns
					// used to fill this drop-down.
					int fullscreenDisplayMode = dropDown.getSelectedIndex();

					dropDown = owner.popup.findNiftyControl("dropDownAnisotropyFilter", DropDown.class);
					int anisotropyFilter = dropDown.getSelectedIndex();

					CheckBox checkBox = owner.popup.findNiftyControl("checkBoxVsync", CheckBox.class);
					boolean vsync = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxSimpleSkyBox", CheckBox.class);
					boolean simpleSkyBox = checkBox.isChecked();

					dropDown = owner.popup.findNiftyControl("dropDownNearFieldNumber", DropDown.class);
					// Near and far field are saved as indexes into the value arrays shown as
					// captions, not as the distances themselves.
					int nearFieldNumber = dropDown.getSelectedIndex();

					dropDown = owner.popup.findNiftyControl("dropDownFarFieldNumber", DropDown.class);
					int farFieldNumber = dropDown.getSelectedIndex();

					checkBox = owner.popup.findNiftyControl("checkBoxShowSun", CheckBox.class);
					boolean showSun = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxWindsock", CheckBox.class);
					boolean showWindsock = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxUseResetAsCrash", CheckBox.class);
					boolean useResetAsCrash = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxSmokeOwnHeli", CheckBox.class);
					boolean smokeOwnHeli = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxSmokeVideoHeli", CheckBox.class);
					boolean smokeVideoHeli = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxSmokeRemoteHeli", CheckBox.class);
					boolean smokeRemoteHeli = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxNoSafetyZone", CheckBox.class);
					boolean noSafetyZone = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxOnlineCollision", CheckBox.class);
					boolean onlineCollision = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxUseAmbientSound", CheckBox.class);
					boolean useAmbientSound = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxElasticBladesPitch", CheckBox.class);
					boolean elasticBladesPitch = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxElasticBladesCyclic", CheckBox.class);
					boolean elasticBladesCyclic = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxDynamicBladeNormals", CheckBox.class);
					boolean dynamicBladeNormals = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxHideMouse", CheckBox.class);
					boolean hideMouse = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxDeactiveScreenSaver", CheckBox.class);
					boolean deactiveScreenSaver = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxPauseOnLostFocus", CheckBox.class);
					boolean pauseOnLostFocus = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxStartWithRunningEngine", CheckBox.class);
					boolean startWithRunningEngine = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxIgnoreCrashInRecording", CheckBox.class);
					boolean ignoreCrashInRecording = checkBox.isChecked();

					checkBox = owner.popup.findNiftyControl("checkBoxShowHints", CheckBox.class);
					// Show hints and HUD lightness are written to Settings right away, not through
					// the ViewSettings call below.
					net.ZaldeVel.config.Settings.getInstance().setShowHints(checkBox.isChecked());

					dropDown = owner.popup.findNiftyControl("dropDownHudLightness", DropDown.class);
					int hudLightnessNumber = dropDown.getSelectedIndex();
					net.ZaldeVel.config.Settings.getInstance().setHudLightness(hudLightnessNumber);

					dropDown = owner.popup.findNiftyControl("dropDownInputSystem", DropDown.class);
					String inputJinputLib = dropDown.getSelection().toString();
					// The input system file is touched only when the selection differs, ignoring
					// case, from the name loadSettings read when the popup opened.
					if (!inputJinputLib.equalsIgnoreCase(owner.inputSystem)) {
						selectedIndex = dropDown.getSelectedIndex();
						// Index 0 is the "default" entry, which is expressed by removing the file.
						// Any other index writes the jar name from inputSystems, whose order
						// matches the drop-down because fillDropDowns added the items in that
						// order.
						if (selectedIndex == 0) {
							final File file = new File(net.ZaldeVel.paths.FilePaths.getInputSystemPath());
							if (file.exists()) {
								file.delete();
							}
						} else {
							// Exceptions while writing the file are caught here, so the remaining
							// settings are still saved.
							try {
								File file = new File(net.ZaldeVel.paths.FilePaths.getInputSystemPath());
								 PrintWriter out = new PrintWriter(file);
								 out.print(owner.inputSystems[selectedIndex]);
								 out.close();
							} catch(Exception ex) {
							
							}								
						}						
					}

					final DropDown hintMaterialDropDown = owner.popup.findNiftyControl("dropDownHintMaterialIndex", DropDown.class);
					final int hintMaterialIndex = hintMaterialDropDown.getSelectedIndex();

					final DropDown hintFontColorDropDown = owner.popup.findNiftyControl("dropDownHintFontColorIndex", DropDown.class);
					final int hintFontColorIndex = hintFontColorDropDown.getSelectedIndex();

					// The arguments are positional and must follow setAllSettings' parameter
					// order; value is the antialiasing sample count computed above.
					net.ZaldeVel.config.ViewSettings.getInstance().setAllSettings(value, vsync, max_fps, showSun, showWindsock, useResetAsCrash, smokeOwnHeli, smokeVideoHeli, smokeRemoteHeli, noSafetyZone, onlineCollision, useAmbientSound, elasticBladesPitch, elasticBladesCyclic, dynamicBladeNormals, hideMouse, deactiveScreenSaver, fullscreenDisplayMode, startWithRunningEngine, anisotropyFilter, nearFieldNumber, farFieldNumber, simpleSkyBox, ignoreCrashInRecording, hintMaterialIndex, hintFontColorIndex);
					// Pause on lost focus is applied to the running application instead of being
					// stored in ViewSettings.
					owner.app.setPauseOnLostFocus(pauseOnLostFocus);

					// Closes the popup before the restart notice is shown.
					owner.onChanged();
					net.ZaldeVel.ui2.MessageDialog.getInstance().showInfo(owner.strings.getString("restartRequired"));
				}
			}
		}
	}

}
