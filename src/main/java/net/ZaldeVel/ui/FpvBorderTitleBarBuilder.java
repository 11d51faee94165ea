/*
 * Builds the helixbar-styled FPV border title bar; owner is stored first because the text builder
 * reads it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FpvBorderTitleBarBuilder extends PanelBuilder {

	SettingsScreen owner;

	FpvBorderTitleBarBuilder(SettingsScreen settingsScreen) {
        this.owner = settingsScreen;
		
		style("helixbar");
		text(new FpvBorderTextBuilder(this));
	}

}
