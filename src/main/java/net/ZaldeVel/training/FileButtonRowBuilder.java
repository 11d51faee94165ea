/*
 * Left-aligned row that holds the button with id musicButtonFile; MusicButtonListener answers a
 * click on it by opening the MP3 file dialog.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FileButtonRowBuilder extends PanelBuilder {
	FileButtonRowBuilder(MusicPanelBuilder parent) {
		childLayoutHorizontal();
		alignLeft();
		control(new FileButtonBuilder(this, "musicButtonFile", parent.builder.popup.bundle
				.getString("musicButtonFile")));
	}
}
