/*
 * Builds a black, left-aligned label in the shared font, as tall as the drop-downs beside it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ArTimeLabel extends TextBuilder {

	ArTimeLabel(ArTimeRowPanel arTimeRowPanel) {

		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// The text is the localized arTime string, reached through the row panel's chain of
		// parents.
		text(arTimeRowPanel.parent.parent.windowParent.owner.messages.getString("arTime"));
	}
}
