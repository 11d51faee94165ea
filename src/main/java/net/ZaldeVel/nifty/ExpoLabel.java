/*
 * Builds the left-aligned black "Expo" caption, 20 units tall, which the expo label panel indents
 * and places above the expo slider.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class ExpoLabel extends TextBuilder {
	ExpoLabel(ExpoLabelPanel parent, String tag) {
        super(tag);
        this.textHAlignLeft();
        this.alignLeft();
        this.height(20 * scale + "px");
        // A width of 150 units is 300px when scale is 2.
        this.width(150 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("Expo");
	}
}
