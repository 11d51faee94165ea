/*
 * Acts on picks in the stick display submenu that SettingsMenu builds, using its indices: 0 to 3
 * choose a stick mode, 4 opens the stick popup, and 6, 7 and 9 show help overlays. Separator
 * indices 5 and 8 match no branch.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.camera.HelpOverlay;
import net.ZaldeVel.camera.TrackingOverlay;
import net.ZaldeVel.config.StickSettings;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.ui2.StickPopup2;
import net.ZaldeVel.view.MouseCursorToggle;

public final class StickDisplayListener implements MenuListener {
    private SettingsMenu menu;


    protected StickDisplayListener(SettingsMenu menu) {
        this.menu = menu;
    }


    @Override
    public final void onItemSelected(int idx) {
        if (idx == 4) {
            MouseCursorToggle.getInstance().lock();

            new StickPopup2(menu.window);

        } else if (idx < 4) {
            // idx + 1 gives the mode number, so index 0 is mode 1. Mode 2 swaps the pitch and nick
            // slots of mode 1, mode 3 swaps roll and yaw, and mode 4 swaps both. Roll is always
            // set with false and the other axes with true.
            switch (idx + 1) {
                case 1: {
                    StickSettings.getInstance().setPitchSettings(2, true);
                    StickSettings.getInstance().setRollSettings(3, false);
                    StickSettings.getInstance().setNickSettings(0, true);
                    StickSettings.getInstance().setYawSettings(1, true);

                    break;
                }

                case 2: {
                    StickSettings.getInstance().setPitchSettings(0, true);
                    StickSettings.getInstance().setRollSettings(3, false);
                    StickSettings.getInstance().setNickSettings(2, true);
                    StickSettings.getInstance().setYawSettings(1, true);

                    break;
                }

                case 3: {
                    StickSettings.getInstance().setPitchSettings(2, true);
                    StickSettings.getInstance().setRollSettings(1, false);
                    StickSettings.getInstance().setNickSettings(0, true);
                    StickSettings.getInstance().setYawSettings(3, true);

                    break;
                }

                case 4: {
                    StickSettings.getInstance().setPitchSettings(0, true);
                    StickSettings.getInstance().setRollSettings(1, false);
                    StickSettings.getInstance().setNickSettings(2, true);
                    StickSettings.getInstance().setYawSettings(3, true);

                    break;
                }
            }

            // After any mode change the settings are saved, the help overlay is refreshed before
            // the stick mode help is shown, and the tracking overlay is asked to reset.
            StickSettings.getInstance().saveSettings();

            HelpOverlay.refresh();

            HelpOverlay.showStickModeHelp();

            TrackingOverlay.getInstance().requestReset();

        } else if (idx == 6) {
            // Each help entry refreshes the overlay first and then shows its own help text.
            HelpOverlay.refresh();
            HelpOverlay.showColorHelp();

        } else if (idx == 7) {
            HelpOverlay.refresh();
            HelpOverlay.showStickColorHelp();

        } else if (idx == 9) {
            HelpOverlay.refresh();
            HelpOverlay.showGhostStickHelp();

        }
    }


    @Override
    public final void onItemChecked(int idx) {
    }


    @Override
    public final void onItemUnchecked(int idx) {
    }
}
