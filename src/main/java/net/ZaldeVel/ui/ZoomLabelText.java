/*
 * Builds the helixtext zoom-factor label; its element id comes from the caller.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class ZoomLabelText extends TextBuilder {
	ZoomLabelText(ZoomLabelPanel panel, String id) {
		super(id);
		
		this.style("helixtext");
		// The bundle key is fixed here and does not follow the id argument.
		this.text(panel.zoomRow.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomAZFactor"));
	}
}
