package net.ZaldeVel.nifty;

import static net.ZaldeVel.config.Settings.minFrameRate;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

/**
 * Caption for the stick expo slider.
 */
final class StickExpoLabel extends TextBuilder {
	StickExpoLabel(StickExpoLabelPanel parent, String tag) {
        super(tag);
        this.textHAlignLeft();
        this.alignLeft();
        this.height(20 * minFrameRate + "px");
        this.width(150 * minFrameRate + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("Expo");
	}
}
