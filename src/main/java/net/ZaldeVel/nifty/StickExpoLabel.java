/*
 * Builds the left-aligned black "Expo" caption, 150 by 20 units or 300 by 40 pixels at scale 2,
 * which sits above the stick expo slider.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class StickExpoLabel extends TextBuilder {
	StickExpoLabel(StickExpoLabelPanel parent, String tag) {
        super(tag);
        this.textHAlignLeft();
        this.alignLeft();
        this.height(20 * scale + "px");
        this.width(150 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("Expo");
	}
}
