/*
 * Styles the drop-down's text panel like the text field panel, but with width "*" so it takes the
 * remaining space.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class DropDownPanelStyleBuilder extends StyleBuilder
{

	DropDownPanelStyleBuilder(GuiTheme theme)
	{
		id("nifty-drop-down#panel-text");
		childLayoutCenter();
		childClip(true);
		backgroundColor(GuiTheme.fieldColor);
		width("*");
		padding("0px,2px");
	}
}
