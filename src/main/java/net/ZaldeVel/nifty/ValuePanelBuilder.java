/*
 * Builds a horizontal panel, left padding 10 pixels times Simulator.scale, holding the "#value"
 * percentage text.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ValuePanelBuilder extends PanelBuilder
{

	ValuePanelBuilder(SliderPanelBuilder sliderPanel)
	{
		this.childLayoutHorizontal();
		paddingLeft(10*Simulator.scale + "px");
		text(new PercentageTextBuilder(this, "#value"));
	}
}
