/*
 * Right-aligned black text, full column width and 22 scaled pixels tall, in the font from
 * FontManager. It starts at "100%", matching the slider's initial value of 100.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SlowMotionValueTextBuilder extends TextBuilder {
	SlowMotionValueTextBuilder(SlowMotionValuePanelBuilder panel, String id) {
		super(id);
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		width("100%");
		font(FontManager.getInstance().getFontFileName());
		textHAlignRight();
		color(Color.BLACK);
		text("100%");
	}
}
