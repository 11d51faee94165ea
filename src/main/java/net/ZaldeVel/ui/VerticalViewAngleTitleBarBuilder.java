/*
 * Builds the helixbar-styled vertical view angle title bar.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class VerticalViewAngleTitleBarBuilder extends PanelBuilder {

	CameraSettingsPanelBuilder owner;

	VerticalViewAngleTitleBarBuilder(CameraSettingsPanelBuilder owner) {
		// This is stored before the text builder is created, because that builder reads owner in
		// its constructor.
		this.owner = owner;
		style("helixbar");
		text(new VerticalViewAngleTextBuilder(this));
	}

}
