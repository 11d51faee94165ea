/*
 * Registers the selected tab button style for scaled displays from tabs4k.png; width, height,
 * padding and sprite-resize values are all double those of ActiveTabButtonStyleBuilder.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class ActiveTabButtonStyle4kBuilder extends StyleBuilder
{

	ActiveTabButtonStyle4kBuilder(GuiTheme theme)
	{

		id("nifty-tab-button-active");
		backgroundImage("tabs/tabs4k.png");
		imageMode("sprite-resize:62,46,0,30,2,30,22,30,2,30,2,30,2,30,22");
		paddingLeft("22px");
		paddingRight("22px");
		width("320px");
		height("46px");
		childLayoutCenter();
		visibleToMouse(true);
	}
}
