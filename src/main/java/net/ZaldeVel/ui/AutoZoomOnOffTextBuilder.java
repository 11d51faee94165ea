/*
 * Builds the caption of the auto-zoom on/off row in helixtext style, using the zoomAZOnOff key
 * from the popup's resource bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class AutoZoomOnOffTextBuilder extends TextBuilder {

	AutoZoomOnOffTextBuilder(AutoZoomOnOffLabelBuilder parent) {
		
		style("helixtext");
		text(parent.row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomAZOnOff"));
	}

	
}
