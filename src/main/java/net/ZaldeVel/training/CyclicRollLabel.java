/*
 * Builds the roll row's caption in the shared font, black and left-aligned, 22 × Simulator.scale
 * pixels tall, with its text taken from "cyclicRoll" in the popup bundle five parents up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CyclicRollLabel extends TextBuilder {
	CyclicRollLabel(RollLabelPanel labelPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(labelPanel.parent.parent.parent.parent.parent.popup.bundle.getString("cyclicRoll"));
	}
}
