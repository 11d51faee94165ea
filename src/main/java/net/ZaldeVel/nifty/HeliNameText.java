/*
 * Builds the white, left-aligned helicopter name text, which starts empty and takes whatever width
 * the checkbox leaves ("*").
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;

final class HeliNameText extends TextBuilder {
	HeliNameText(HeliNamePanel parent, String tag) {
		super(tag);
		this.width("*");
		this.alignLeft();
	    this.textHAlignLeft();
        this.height(20 * scale + "px");
	    this.font(FontManager.getInstance().getFontFileName());
		this.color(GuiTheme.whiteColor);
		this.text("");
	}
}
