/*
 * Builds the right-aligned value text of the position row. It is 50 scaled pixels wide, 20 tall,
 * and set to "100%" when built.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PositionValueLabel extends TextBuilder {

	PositionValueLabel(PositionPanel positionPanel, String id) {
		super(id);
		textHAlignRight();
		alignLeft();
		height(20*Simulator.scale + "px");
		width(50*Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		text("100%");
	}

}
