/*
 * Builds a black, left-aligned caption at the 22-unit height from the viewDirection string, found
 * by walking from the given row through its owner chain to a messages bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ViewDirectionTextBuilder extends TextBuilder {
	ViewDirectionTextBuilder(SettingsRowLabelPanel row) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(row.owner.owner.windowParent.owner.messages.getString("viewDirection"));
	}
}
