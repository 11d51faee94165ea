/*
 * Builds the black, left-aligned label for the area row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class TorqueAreaSizeLabel extends TextBuilder {

	TorqueAreaSizeLabel(TorqueAreaLabelColumn torqueAreaLabelColumn) {
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Climbs five parent links to a window builder and reads the torqueAreaSize text from its
		// popup's bundle.
		text(torqueAreaLabelColumn.parent.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("torqueAreaSize"));
	}
}
