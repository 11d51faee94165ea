/*
 * Shows the localized Me header. The text is read from the popup's resource bundle by following
 * the back-references from the cell up through each parent to the window's popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class HoverMeTextBuilder extends TextBuilder {

	HoverMeTextBuilder(final HoverMeCellBuilder meCell) {
		this.height(22 * Simulator.scale + "px");
		this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		this.text(meCell.headerRow.column.contentRow.rootPanel.window.hover.bundle.getString("me"));
	}
}
