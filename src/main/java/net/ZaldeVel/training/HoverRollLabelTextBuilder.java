/*
 * Shows the localized cyclic roll label under the key cyclicRoll, left-aligned in black. The
 * bundle is reached through the rollRow chain of back-references up to the popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class HoverRollLabelTextBuilder extends TextBuilder {

	HoverRollLabelTextBuilder(final HoverRollLabelCellBuilder labelCell) {
		this.height(22 * Simulator.scale + "px");
		this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		this.text(labelCell.rollRow.column.contentRow.rootPanel.window.hover.bundle.getString("cyclicRoll"));
	}
}
