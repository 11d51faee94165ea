/*
 * Builds the fixed "Log" header cell in the shared font, left-aligned, 10% wide and 20 pixels
 * times scale high.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import net.ZaldeVel.nifty.FontManager;

final class LogHeaderTextBuilder extends TextBuilder {

	LogHeaderTextBuilder(final DownloadPopup owner) {
		width("10%");
		alignLeft();
		textHAlignLeft();
		height(20 * scale + "px");
		style("helixtext");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * scale + "px");
		style("helixtext");
		text("Log");
	}
}
