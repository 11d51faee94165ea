/*
 * Left-aligned black caption in the shared font, 22 scaled pixels tall to match its row, showing
 * the fixed word Roll.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RollLabelText extends TextBuilder {
	RollLabelText(final RollLabelPanel2 a_owner) {
		super();

		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.color(Color.BLACK);
		this.textHAlignLeft();
		this.text("Roll");
	}
}
