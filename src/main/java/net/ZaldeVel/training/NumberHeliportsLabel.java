/*
 * A left-aligned black label in FontManager's font, 22 scaled pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NumberHeliportsLabel extends TextBuilder {

	NumberHeliportsLabel(NumberHeliportsLabelPanel panel) {
		height( 22*Simulator.scale  + "px" );
		
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		
		// The caption reads the numberHeliports key, reached through the label panel's owner row
		// and then that row's parentPanel window popup bundle.
		text( panel.owner.parentPanel.window.popup.bundle.getString("numberHeliports"));
	}
}
