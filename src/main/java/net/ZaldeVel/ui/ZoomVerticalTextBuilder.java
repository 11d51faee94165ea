/*
 * Builds the elevation zoom section title in helixtext style, using the zoomVertical key from the
 * popup's bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class ZoomVerticalTextBuilder extends TextBuilder {

	ZoomVerticalTextBuilder(ZoomVerticalTitleBarBuilder parent) {
		
		style("helixtext");
		text(parent.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomVertical"));
	}

	
}
