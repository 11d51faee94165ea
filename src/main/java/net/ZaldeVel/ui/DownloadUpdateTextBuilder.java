/*
 * Builds a left-aligned header cell, 10% wide and 20 pixels times scale high, showing the bundle's
 * downloadUpdate label in the shared font.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import net.ZaldeVel.nifty.FontManager;

final class DownloadUpdateTextBuilder extends TextBuilder {

	DownloadUpdateTextBuilder(final DownloadPopup owner) {
		width("10%");
		alignLeft();
		textHAlignLeft();
		height(20 * scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * scale + "px");
		style("helixtext");
		text(owner.bundle.getString("downloadUpdate"));
	}
}
