/*
 * Shows the localized rudder label under the key rudder. It is reached through the row, column,
 * content row, root panel and window links to the popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class HoverRudderLabelTextBuilder extends TextBuilder {

	HoverRudderLabelTextBuilder(final HoverRudderLabelCellBuilder labelCell) {
		this.height(22 * Simulator.scale + "px");
		this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		this.text(labelCell.headerRow.column.contentRow.rootPanel.window.hover.bundle.getString("rudder"));
	}
}
