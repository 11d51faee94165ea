/*
 * Builds the window's header bar in the helixbar style with one localized line of text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class BalloonHelixBarPanel extends PanelBuilder {

	/**
	 * Read by the text builder to reach the popup's strings.
	 */
	BalloonConfigWindowPanel parent;

	BalloonHelixBarPanel(BalloonConfigWindowPanel balloonConfigWindowPanel) {

		this.parent = balloonConfigWindowPanel;
		style("helixbar");
		text(new AutorotationDetailsText(this));
	}
}
