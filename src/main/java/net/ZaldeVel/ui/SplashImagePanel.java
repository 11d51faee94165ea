/*
 * Shows splashscreen.png as the background of a panel 240 scaled units wide.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SplashImagePanel extends PanelBuilder {
    SplashImagePanel(MainRowPanel header) {
        this.width(240 * Simulator.scale + "px");
        // Must match MainRowPanel's height (247 units).
        this.height(247 * Simulator.scale + "px");
        this.backgroundImage("splashscreen.png");
    }
}
