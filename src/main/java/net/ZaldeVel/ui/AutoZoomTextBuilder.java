/*
 * Builds the auto-zoom section title in helixtext style, using the zoomAutoZoom key from the
 * popup's bundle, reached through the title bar's owner.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class AutoZoomTextBuilder extends TextBuilder {

	AutoZoomTextBuilder(AutoZoomTitleBarBuilder parent) {
		
		style("helixtext");
		
		text(parent.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomAutoZoom"));
		
	}

	
}
