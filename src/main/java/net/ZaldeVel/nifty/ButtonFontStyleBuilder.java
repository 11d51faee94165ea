/*
 * Defines "button-font" with the same shared font file and text color as base-font.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class ButtonFontStyleBuilder extends StyleBuilder
{

	ButtonFontStyleBuilder(GuiTheme theme)
	{
		this.id("button-font");
		font(FontManager.getInstance().getFontFileName());
		color(GuiTheme.textColor);
	}
}
