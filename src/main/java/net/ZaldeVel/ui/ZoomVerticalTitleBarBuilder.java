/*
 * Builds the helixbar-styled elevation zoom title bar; owner is stored first because the text
 * builder reads it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ZoomVerticalTitleBarBuilder extends PanelBuilder {

	CameraSettingsPanelBuilder owner;

	ZoomVerticalTitleBarBuilder(CameraSettingsPanelBuilder owner) {
		this.owner = owner;
		style("helixbar");
		text(new ZoomVerticalTextBuilder(this));
	}

}
