/*
 * Builds the nick row's caption in the shared font, black and left-aligned, 22 × Simulator.scale
 * pixels tall, with its text taken from "cyclicNick" in the popup bundle five parents up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CyclicNickLabel extends TextBuilder {
	CyclicNickLabel(NickLabelPanel labelPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(labelPanel.parent.parent.parent.parent.parent.popup.bundle.getString("cyclicNick"));
	}
}
