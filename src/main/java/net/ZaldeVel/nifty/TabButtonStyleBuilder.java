/*
 * Registers the unselected tab button style, 160 by 23 pixels from tabs.png; its sprite-resize
 * list matches the active style's except for the third value.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class TabButtonStyleBuilder extends StyleBuilder
{

	TabButtonStyleBuilder(GuiTheme theme)
	{

		id("nifty-tab-button");
		backgroundImage("tabs/tabs.png");
		imageMode("sprite-resize:31,23,2,15,1,15,11,15,1,15,1,15,1,15,11");
		paddingLeft("11px");
		paddingRight("11px");
		width("160px");
		height("23px");
		childLayoutCenter();
		visibleToMouse(true);
	}
}
