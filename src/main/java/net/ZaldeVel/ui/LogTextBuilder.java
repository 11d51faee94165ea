/*
 * Builds a full-width log line with the given id so it can be found later; it starts empty, and
 * child clipping cuts off any text wider than the row.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import net.ZaldeVel.nifty.FontManager;

final class LogTextBuilder extends TextBuilder {

	LogTextBuilder(final DownloadPopup owner, final String id) {
		super(id);
		width("100%");
		alignLeft();
		textHAlignLeft();
		height(20 * scale + "px");
		childClip(true);
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * scale + "px");
		style("helixtext");
		text("");
	}
}
