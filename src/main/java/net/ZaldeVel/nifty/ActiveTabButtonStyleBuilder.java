/*
 * Registers the style Nifty applies to the selected tab button: a tabs.png sprite drawn through
 * sprite-resize, 160 by 23 pixels, with its content centered.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class ActiveTabButtonStyleBuilder extends StyleBuilder
{

	ActiveTabButtonStyleBuilder(GuiTheme theme)
	{

		id("nifty-tab-button-active");
		backgroundImage("tabs/tabs.png");
		imageMode("sprite-resize:31,23,0,15,1,15,11,15,1,15,1,15,1,15,11");
		paddingLeft("11px");
		paddingRight("11px");
		width("160px");
		height("23px");
		childLayoutCenter();
		visibleToMouse(true);
	}
}
