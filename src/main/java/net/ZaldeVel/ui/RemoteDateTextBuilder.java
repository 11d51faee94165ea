/*
 * Builds a left-aligned header cell, 20% wide and 20 pixels times scale high, showing the bundle's
 * remoteDate label in the shared font.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import net.ZaldeVel.nifty.FontManager;

final class RemoteDateTextBuilder extends TextBuilder {

	RemoteDateTextBuilder(final DownloadPopup owner) {
		width("20%");
		alignLeft();
		textHAlignLeft();
		height(20 * scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * scale + "px");
		style("helixtext");
		text(owner.bundle.getString("remoteDate"));
	}
}
