/*
 * Builds the fixed "HD" header label, left-aligned in the shared font, with a left margin of 10
 * pixels times scale.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import net.ZaldeVel.nifty.FontManager;

final class HdHeaderTextBuilder extends TextBuilder {

	HdHeaderTextBuilder(final DownloadPopup owner) {
		super();
		alignLeft();
		textHAlignLeft();
		height(20 * scale + "px");
		font(FontManager.getInstance().getFontFileName());
		marginLeft(10 * scale + "px");
		style("helixtext");
		text("HD");
	}
}
