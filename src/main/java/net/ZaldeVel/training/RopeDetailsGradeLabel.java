/*
 * A left-aligned black text label in FontManager's font, 22 scaled pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RopeDetailsGradeLabel extends TextBuilder {

	RopeDetailsGradeLabel(RopeDetailsGradeLabelPanel panel) {

		height( 22*Simulator.scale  + "px" );
		
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		
		// The caption reads the ropeDetailsgrad key, found through the label panel's row, then
		// that row's cargo builder, window and popup bundle.
		text( panel.owner.owner.window.popup.bundle.getString("ropeDetailsgrad"));
	}
}
