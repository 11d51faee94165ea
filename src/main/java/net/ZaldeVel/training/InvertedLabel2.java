/*
 * Builds a black, left-aligned caption 22 times scale tall that shows the inverted string, found
 * through the parent chain of the row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class InvertedLabel2 extends TextBuilder {

	InvertedLabel2(PlayEndlessRowLabelBuilder row) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);

		text(row.parent.parent.windowParent.owner.messages.getString("inverted"));
	}

}
