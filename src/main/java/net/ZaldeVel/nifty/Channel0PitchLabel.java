/*
 * Builds the black, centered caption below the first pitch channel's slider, starting as 0 with a
 * degree sign, 40 by 20 units in size.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class Channel0PitchLabel extends TextBuilder {
	Channel0PitchLabel(PitchChannel0Panel parent, String tag) {
        super(tag);
        this.alignCenter();
        this.textHAlignCenter();
        this.height(20 * scale + "px");
        this.width(40 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("0\u00B0");
	}
}
