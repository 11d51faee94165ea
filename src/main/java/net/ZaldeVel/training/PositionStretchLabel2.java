/*
 * A left-aligned black label in the font named by FontManager, with a height of 22 scaled pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PositionStretchLabel2 extends TextBuilder {

	PositionStretchLabel2(PositionStretchLabelPanel2 panel) {

		height( 22*Simulator.scale  + "px" );
		
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		
		// The text is read under the positionStretch key, through the label panel's row, that
		// row's cargo builder, and its window's popup bundle.
		text( panel.owner.owner.window.popup.bundle.getString("positionStretch"));
	}
}
