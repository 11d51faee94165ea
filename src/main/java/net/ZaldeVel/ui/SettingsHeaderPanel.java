package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.sim.Simulator;

/**
 * Top band of the settings screen holding the splash image, the body and the stick panel.
 */
final class SettingsHeaderPanel extends PanelBuilder {
    SettingsHeaderPanel(HudScreenOwner owner) {
        this.childLayoutHorizontal();
        // Matches the splash image height so the band fits it exactly.
        this.height(247 * Simulator.minFrameRate + "px");
        
        this.panel(new SplashImagePanel(this));
        this.panel(new SettingsBodyPanel(this));
        this.panel(new StickPanelB(this));
    }
}
