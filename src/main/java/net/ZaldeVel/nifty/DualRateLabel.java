/*
 * Builds the left-aligned black "D/R" caption, 150 by 20 units, shown over the dual rate slider;
 * at scale 2 it covers 300 by 40 pixels.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class DualRateLabel extends TextBuilder {
	DualRateLabel(DualRatePanel parent, String tag) {
        super(tag);
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * scale + "px");
        this.width(150 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("D/R");
	}
}
