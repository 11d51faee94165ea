/*
 * Builds the helixtext-styled heading whose text is "hoverDetails" from the popup bundle five
 * parents up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class HoverDetailsLabel extends TextBuilder {
	HoverDetailsLabel(HoverDetailsPanel hoverPanel) {
		style("helixtext");
		text(hoverPanel.parent.parent.parent.parent.parent.popup.bundle.getString("hoverDetails"));
	}
}
