/*
 * Builds the black, left-aligned caption 22 × Simulator.scale pixels high whose text is "progName"
 * from the popup bundle five parent links above the label panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ProgNameLabel extends TextBuilder {
	ProgNameLabel(ProgNameLabelPanel labelPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(labelPanel.parent.parent.parent.parent.parent.popup.bundle.getString("progName"));
	}
}
