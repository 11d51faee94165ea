/*
 * Builds the FPV border title in helixtext style, reaching the bundle through the SettingsScreen
 * owner's screenState field.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class FpvBorderTextBuilder extends TextBuilder {

	FpvBorderTextBuilder(FpvBorderTitleBarBuilder parent) {
		
		style("helixtext");
		
		text(parent.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("fpvBorder"));
	}

}
