/*
 * Builds the value text that follows the left slider. The text is right-aligned, 50 scaled pixels
 * wide, and set to "100%" when the row is built.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class LeftValueLabel extends TextBuilder {

	LeftValueLabel(LeftPanel leftPanel, String id) {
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
