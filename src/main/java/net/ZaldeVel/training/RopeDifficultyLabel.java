/*
 * A left-aligned black label in the font FontManager names, with a height of 22 times
 * Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RopeDifficultyLabel extends TextBuilder {

	RopeDifficultyLabel(RopeDifficultyLabelPanel2 panel) {

		height( 22*Simulator.scale  + "px" );
		
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		
		// The caption comes from the ropeDifficulty key, reached through the label panel's row,
		// that row's cargo builder, window and popup bundle.
		text( panel.owner.owner.window.popup.bundle.getString("ropeDifficulty"));
	}
}
