/*
 * Defines the "helixbar" style: a full-width, non-focusable vertical panel on the medium theme
 * color with 10px side padding.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class HelixBarStyleBuilder extends StyleBuilder
{

	HelixBarStyleBuilder(GuiTheme theme)
	{
		this.id("helixbar");
		this.childLayoutVertical();
		this.focusable(false);
		this.backgroundColor(GuiTheme.mediumColor);
		this.width("100%");
		this.paddingLeft("10px");
		this.paddingRight("10px");
	}
}
