/*
 * Builds the left-aligned black "Dead Band" caption, 150 by 20 units, under the id passed in as
 * tag; at scale 2 that is 300 by 40 pixels.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class DeadBandLabel extends TextBuilder {
	DeadBandLabel(DeadBandLabelPanel parent, String tag) {
        super(tag);
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * scale + "px");
        this.width(150 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("Dead Band");
	}
}
