/*
 * Builds the speed row's black, left-aligned caption, 22 × Simulator.scale pixels high, reading
 * "promenadeSpeed" from the popup bundle six parent links above the label panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PromenadeSpeedLabel extends TextBuilder {
	PromenadeSpeedLabel(PromenadeSpeedLabelPanel labelPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Six hops are needed here: label panel, speed row, settings list, settings column, then
		// two more levels up to the popup.
		text(labelPanel.parent.parent.parent.parent.parent.parent.popup.bundle.getString("promenadeSpeed"));
	}
}
