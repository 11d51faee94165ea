/*
 * Builds the helixbar-styled auto-zoom title bar; owner is stored first because the text builder
 * reads it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AutoZoomTitleBarBuilder extends PanelBuilder {

	CameraSettingsPanelBuilder owner;

	AutoZoomTitleBarBuilder(CameraSettingsPanelBuilder owner) {
		this.owner = owner;
		
		style("helixbar");
		text(new AutoZoomTextBuilder(this));
	}

}
