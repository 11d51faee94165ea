/*
 * Builds a left-aligned header cell, 30% wide and 20 pixels times scale high, showing the bundle's
 * DownloadName label in the shared font.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import net.ZaldeVel.nifty.FontManager;

final class DownloadNameTextBuilder extends TextBuilder {

	DownloadNameTextBuilder(final DownloadPopup owner) {
		width("30%");
		alignLeft();
		textHAlignLeft();
		height(20 * scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * scale + "px");
		style("helixtext");
		text(owner.bundle.getString("DownloadName"));
	}
}
