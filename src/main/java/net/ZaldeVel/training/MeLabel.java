/*
 * Builds the black, left-aligned caption 22 × Simulator.scale pixels high whose text is "me" from
 * the popup bundle five parent links above the quarter panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class MeLabel extends TextBuilder {
	MeLabel(MeLabelQuarterPanel quarterPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(quarterPanel.parent.parent.parent.parent.parent.popup.bundle.getString("me"));
	}
}
