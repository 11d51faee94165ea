package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Top band of the about window holding the splash image, a gap and the scrolling text.
 */
final class MainRowPanel extends PanelBuilder {
    MainRowPanel(CameraSettingsWindowPanelBuilder owner) {
        this.childLayoutHorizontal();
        // Matches the splash image height so the band fits it exactly.
        this.height(247 * Simulator.scale + "px");

        // Children are laid out left to right in this order: image, gap, scrolling text.
        this.panel(new SplashImagePanel(this));
        this.panel(new SpacerPanel10(this));
        this.panel(new ScrollPanelBuilder2(this));
    }
}
