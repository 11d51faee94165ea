/*
 * Builds a black, left-aligned caption 22 times Simulator.scale pixels tall that uses the shared
 * font.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HeightLabel2 extends TextBuilder {

	HeightLabel2(HeightLabelPanel3 labelPanel) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);

		// The text is the npOnlyHeight string, looked up through row, owner, window and popup.
		text(labelPanel.row.owner.window.popup.strings.getString("npOnlyHeight"));
	}

}
