package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Splash image sized to the full height of the header band.
 */
final class SplashImagePanel extends PanelBuilder {
    SplashImagePanel(SettingsHeaderPanel header) {
        this.width(240 * Simulator.minFrameRate + "px");
        // Must match SettingsHeaderPanel's height (247 units).
        this.height(247 * Simulator.minFrameRate + "px");
        this.backgroundImage("splashscreen.png");
    }
}
