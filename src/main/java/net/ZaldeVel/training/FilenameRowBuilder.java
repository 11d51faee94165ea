/*
 * Right-aligned row that holds the text element textFilename, which MusicPopup fills with the
 * chosen path and name.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FilenameRowBuilder extends PanelBuilder {
	FilenameRowBuilder(MusicPanelBuilder parent) {
		childLayoutHorizontal();
		alignRight();
		text(new FilenameTextBuilder(this, "textFilename"));
	}
}
