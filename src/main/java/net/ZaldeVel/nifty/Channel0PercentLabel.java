/*
 * Builds the black, centered caption above the first pitch channel's slider, starting at "0%"; at
 * scale 2 it is 80 pixels wide and 40 tall.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class Channel0PercentLabel extends TextBuilder {
	Channel0PercentLabel(PitchChannel0Panel parent, String tag) {
        super(tag);
        this.alignCenter();
        this.textHAlignCenter();
        this.height(20 * scale + "px");
        this.width(40 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("0%");
	}
}
