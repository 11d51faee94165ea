/*
 * Styles the window close button as a centered square image, 14 pixels per side times
 * Simulator.scale, so 28 at scale 2.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

import net.ZaldeVel.menu.Simulator;

final class WindowCloseButtonStyleBuilder extends StyleBuilder
{

	WindowCloseButtonStyleBuilder(GuiTheme theme)
	{
		this.id("nifty-window#close-button");
		this.width(14*Simulator.scale + "px");
		this.height(14*Simulator.scale + "px");
		alignCenter();
		valignCenter();
		backgroundImage("window/window-close-button.png");
	}
}
