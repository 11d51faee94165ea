/*
 * Builds the white, left-aligned pilot name text, which starts empty, is padded 4 units and
 * stretches over whatever width the chat checkbox panel leaves ("*").
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;

final class PilotNameText extends TextBuilder {
	PilotNameText(PilotNamePanel parent, String tag) {
		super(tag);
		this.width("*");
		this.alignLeft();
	    this.textHAlignLeft();
        this.height(20 * scale + "px");
	    this.font(FontManager.getInstance().getFontFileName());
	    this.paddingLeft(4 * scale + "px");
		this.color(GuiTheme.whiteColor);
		this.text("");
	}
}
