/*
 * Builds the inverted row's caption; its panel sits deeper than the pitch captions, so the lookup
 * climbs six parent links to the popup bundle's "inverted" entry.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class InvertedLabel extends TextBuilder {
	InvertedLabel(InvertedLabelPanel labelPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(labelPanel.parent.parent.parent.parent.parent.parent.popup.bundle.getString("inverted"));
	}
}
