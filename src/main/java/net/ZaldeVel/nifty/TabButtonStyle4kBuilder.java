/*
 * Registers the unselected tab button style for scaled displays from tabs4k.png; width, height and
 * padding are double those of TabButtonStyleBuilder.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class TabButtonStyle4kBuilder extends StyleBuilder
{

	TabButtonStyle4kBuilder(GuiTheme theme)
	{

		id("nifty-tab-button");
		backgroundImage("tabs/tabs4k.png");
		imageMode("sprite-resize:62,46,2,30,1,30,22,30,2,30,2,30,2,30,22");
		paddingLeft("22px");
		paddingRight("22px");
		width("320px");
		height("46px");
		childLayoutCenter();
		visibleToMouse(true);
	}
}
