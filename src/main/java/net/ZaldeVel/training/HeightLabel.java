/*
 * Builds the height caption; unlike the popup-bundle captions, its text is the "height" entry of
 * the owner's messages, reached through the main panel's windowParent.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HeightLabel extends TextBuilder {
	HeightLabel(HeightRowPanel heightRow) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(heightRow.parent.parent.windowParent.owner.messages.getString("height"));
	}
}
