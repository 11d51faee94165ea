/*
 * Sets the file name heading to the bundle string musicFilename, found through the header panel,
 * content panel, window builder and popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class FilenameHeaderTextBuilder extends TextBuilder {
	FilenameHeaderTextBuilder(FilenameHeaderPanelBuilder parent) {
		style("helixtext");
		text(parent.parent.builder.popup.bundle.getString("musicFilename"));
	}
}
