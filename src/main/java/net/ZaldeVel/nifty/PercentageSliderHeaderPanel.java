/*
 * Builds the full-width header strip in the theme's medium color, indented 10 units from the left,
 * with the controller name text stacked vertically inside it.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PercentageSliderHeaderPanel extends PanelBuilder
{
	PercentageSliderHeaderPanel(PercentageSliderPanel menu)
	{
		this.childLayoutVertical();
	    this.focusable(false);
		this.width("100%");
	    this.backgroundColor(GuiTheme.mediumColor);
        this.paddingLeft(10 * scale + "px");
	    this.text(new ControllerNameLabelBuilder(this));
	}
}
