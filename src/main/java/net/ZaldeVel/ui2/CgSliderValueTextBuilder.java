/*
 * Right-aligned black text, 22 pixels times scale high and full width, using the FontManager font
 * and starting as "0mm"; its id comes from CgSliderValuePanelBuilder.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CgSliderValueTextBuilder extends TextBuilder {
	CgSliderValueTextBuilder(CgSliderValuePanelBuilder panelBuilder, String name) {
		super(name);

		this.height(22 * Simulator.scale + "px");
		this.width("100%");
		this.font(FontManager.getInstance().getFontFileName());
		this.color(Color.BLACK);
		this.textHAlignRight();
		this.text("0mm");
	}
}
