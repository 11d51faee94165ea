/*
 * A left-aligned black text label in the font FontManager names, 22 scaled pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HeliportTypeLabel extends TextBuilder {

	HeliportTypeLabel(HeliportTypeLabelPanel panel) {

		height( 22*Simulator.scale  + "px" );
		
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		
		// The caption comes from the heliportType key, read through the label panel's row, then
		// that row's cargo builder, then its window's popup bundle.
		text( panel.owner.owner.window.popup.bundle.getString("heliportType"));
	}
}
