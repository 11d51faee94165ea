/*
 * Builds the reverse row's black, left-aligned caption, 22 × Simulator.scale pixels high, reading
 * "reverse" from the popup bundle six parent links above the label panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ReverseLabel extends TextBuilder {
	ReverseLabel(ReverseLabelPanel labelPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(labelPanel.parent.parent.parent.parent.parent.parent.popup.bundle.getString("reverse"));
	}
}
