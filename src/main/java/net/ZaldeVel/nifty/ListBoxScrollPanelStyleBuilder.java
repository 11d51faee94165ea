/*
 * Styles list box scroll panels: vertical children, field-colored background, focusable, with 1px
 * padding on all sides.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class ListBoxScrollPanelStyleBuilder extends StyleBuilder
{

	ListBoxScrollPanelStyleBuilder(GuiTheme theme)
	{
		id("nifty-listbox#scrollpanel");
		childLayoutVertical();
		backgroundColor(GuiTheme.fieldColor);
		focusable(true);
		padding("1px");
	}
}
