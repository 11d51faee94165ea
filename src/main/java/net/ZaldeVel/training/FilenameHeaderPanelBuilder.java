/*
 * Builds the helixbar-styled bar for the file name heading, and keeps the parent so the heading
 * text can reach the popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FilenameHeaderPanelBuilder extends PanelBuilder {

	MusicPanelBuilder parent;

	FilenameHeaderPanelBuilder(MusicPanelBuilder parent) {
		super();
		this.parent = parent;
		style("helixbar");
		text(new FilenameHeaderTextBuilder(this));
	}
}
