/*
 * Styles the inner field panel of Nifty text fields: field-colored background, clipped and
 * centered children, padding 0px,2px.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class TextFieldPanelStyleBuilder extends StyleBuilder
{

	TextFieldPanelStyleBuilder(GuiTheme theme)
	{
		id("nifty-textfield#field");
		childLayoutCenter();
		childClip(true);
		backgroundColor(GuiTheme.fieldColor);
		padding("0px,2px");
	}
}
