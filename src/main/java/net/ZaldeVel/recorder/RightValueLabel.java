/*
 * Builds the right-aligned value text of the right-slider row. It is 50 scaled pixels wide, and
 * its initial text is "100%".
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RightValueLabel extends TextBuilder {

	RightValueLabel(RightPanel rightPanel, String id) {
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
