/*
 * Shows the localized cyclic nick label under the key cyclicNick. The bundle is reached through
 * the cell, row, column, content row, root panel and window back-references.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class HoverNickLabelTextBuilder extends TextBuilder {

	HoverNickLabelTextBuilder(final HoverNickLabelCellBuilder labelCell) {
		this.height(22 * Simulator.scale + "px");
		this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		this.text(labelCell.nickRow.column.contentRow.rootPanel.window.hover.bundle.getString("cyclicNick"));
	}
}
