/*
 * Builds a black, right-aligned value text 22 scaled units tall that starts out showing 0%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.menu.Simulator;

final class ZoomValueText extends TextBuilder {
	ZoomValueText(ZoomLabelPanel panel, String id) {
		super(id);
		
		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignRight();
		// This width stays 50px at any Simulator.scale, unlike the scaled height above.
		this.width("50px");
		this.color(Color.BLACK);
		
		this.text("0%");
	}
}
