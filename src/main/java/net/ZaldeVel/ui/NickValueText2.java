/*
 * Right-aligned black text 22 scaled pixels tall that fills its cell. It starts at 0% to match the
 * slider's initial value, and its id is supplied by the caller.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NickValueText2 extends TextBuilder {
	NickValueText2(final NickValuePanel2 a_owner, final String a_id) {
		super(a_id);

		this.height(22 * Simulator.scale + "px");
		this.width("100%");
		this.font(FontManager.getInstance().getFontFileName());
		this.color(Color.BLACK);
		this.textHAlignRight();
		this.text("0%");
	}
}
