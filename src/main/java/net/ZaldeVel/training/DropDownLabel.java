/*
 * Builds a black, left-aligned caption that uses the shared font and is 22 times Simulator.scale
 * pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class DropDownLabel extends TextBuilder {

	DropDownLabel(DropDownLabelPanel labelPanel) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);

		// The text is the height string from the popup bundle, reached through row, content and
		// window.
		text(labelPanel.row.content.window.popup.strings.getString("height"));
	}

}
