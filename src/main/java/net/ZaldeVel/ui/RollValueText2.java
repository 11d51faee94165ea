/*
 * Right-aligned black value text 22 scaled pixels tall that fills its cell, initialised to 0% so
 * it matches the Roll slider's starting value.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RollValueText2 extends TextBuilder {
	RollValueText2(final RollValuePanel2 a_owner, final String a_id) {
		super(a_id);

		this.height(22 * Simulator.scale + "px");
		this.width("100%");
		this.font(FontManager.getInstance().getFontFileName());
		this.color(Color.BLACK);
		this.textHAlignRight();
		this.text("0%");
	}
}
