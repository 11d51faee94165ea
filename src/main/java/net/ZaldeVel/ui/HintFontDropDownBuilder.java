/*
 * Builds a right-aligned, non-focusable dropdown, 22 pixels times Simulator.scale high. Its
 * displayItems is 2, fewer than the other dropdowns' 4.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HintFontDropDownBuilder
extends DropDownBuilder
{
	HintFontDropDownBuilder(HintFontControlPanelBuilder paramHintFontControlPanelBuilder, String paramString)
	{
		super(paramString);
		alignRight();
		set("displayItems", "2");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}
}
