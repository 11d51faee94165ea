/*
 * Receives the checkbox state of the five-channel warning dialog and stores its inverse, so
 * checking the box turns the warning off.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.nifty.ValueChangeListener;

final class WarningCallback implements ValueChangeListener {
    private SettingsMenu menu;


    WarningCallback(SettingsMenu menu) {
        this.menu = menu;
    }


    @Override
    public final void onStateChanged(boolean checked) {
        menu.scene.setShowFiveChannelsWarning(!checked);
    }
}
