/*
 * Defines "base-font", the shared font file and text color that other styles inherit through
 * base().
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class BaseFontStyleBuilder extends StyleBuilder
{

	BaseFontStyleBuilder(GuiTheme theme)
	{
		this.id("base-font");
		font(FontManager.getInstance().getFontFileName());
		color(GuiTheme.textColor);
	}
}
