/*
 * Stacks the header, a separator and the outer row panel vertically in an unfocusable column 200
 * units wide, which is 400 pixels at scale 2.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PercentageSliderPanel extends PanelBuilder
{
	PercentageSliderPanel(PercentageSliderDefinition menu)
	{
		super();
        this.childLayoutVertical();
        this.width(200 * scale + "px");
	    this.focusable(false);
	    this.panel(new PercentageSliderHeaderPanel(this));
	    this.panel(new CurveSeparatorPanel2Builder(this));
	    this.panel(new OuterRowPanel(this));
	}
}
