/*
 * Defines a control under the given ID, driven by the PercentageSlider controller and the menu
 * input mapping, whose layout is the percentage slider panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class PercentageSliderDefinition extends ControlDefinitionBuilder
{
	PercentageSliderDefinition(ControlManager menu, String ID)
	{
		super(ID);
		this.controller("net.ZaldeVel.nifty.PercentageSlider");
		this.inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
		this.panel(new PercentageSliderPanel(this));
	}
}
