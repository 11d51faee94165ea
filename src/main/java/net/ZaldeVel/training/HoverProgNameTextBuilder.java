/*
 * Shows the localized program-name header under the key progName, read through the header row,
 * column, content row, root panel and window links to the popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class HoverProgNameTextBuilder extends TextBuilder {

	HoverProgNameTextBuilder(final HoverProgNameCellBuilder progNameCell) {
		this.height(22 * Simulator.scale + "px");
		this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		this.text(progNameCell.headerRow.column.contentRow.rootPanel.window.hover.bundle.getString("progName"));
	}
}
