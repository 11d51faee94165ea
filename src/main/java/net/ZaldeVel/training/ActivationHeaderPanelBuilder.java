/*
 * Builds the helixbar-styled bar that holds the activation section heading, and keeps the parent
 * so the heading text can reach the popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ActivationHeaderPanelBuilder extends PanelBuilder {

	MusicPanelBuilder parent;

	ActivationHeaderPanelBuilder(MusicPanelBuilder parent) {
		super();
		this.parent = parent;
		style("helixbar");
		text(new ActivationHeaderTextBuilder(this));
	}
}
