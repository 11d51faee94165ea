package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Top band of the settings screen holding the splash image, the body and the stick panel.
 */
final class SettingsHeaderPanel extends PanelBuilder {
    SettingsHeaderPanel(HudScreenOwner owner) {
        this.childLayoutHorizontal();
        // Matches the splash image height so the band fits it exactly.
        this.height(247 * Simulator.scale + "px");
        
        this.panel(new SplashImagePanel(this));
        this.panel(new SettingsBodyPanel(this));
        this.panel(new StickPanelB(this));
    }

		
		SettingsTabList contentList;
		
		SettingsHeaderPanel(final SettingsTabList parent) {
			// Read by the header text to reach xmlConfig.
			this.contentList = parent;
			this.style("helixbar");
			this.text(new SettingsHeaderText(this));
		}
}
