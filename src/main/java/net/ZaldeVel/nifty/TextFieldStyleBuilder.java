/*
 * Styles text inside text fields: inherits base-font, aligns left and centers vertically, with the
 * selection color set to the text color.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class TextFieldStyleBuilder extends StyleBuilder
{

	TextFieldStyleBuilder(GuiTheme theme)
	{
		this.id("nifty-textfield#text");
		base("base-font");
		color(GuiTheme.textColor);
		selectionColor(GuiTheme.textColor);
		visibleToMouse(false);
		alignLeft();
		valignCenter();
		textHAlignLeft();
	}
}
