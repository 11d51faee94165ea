/*
 * Defines a control under the given ID, run by PitchCurveController with the menu input mapping
 * and laid out by the pitch curve panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class PitchCurveDefinition extends ControlDefinitionBuilder
{
	PitchCurveDefinition(ControlManager menu, String ID)
	{
		super(ID);
		this.controller("net.ZaldeVel.nifty.PitchCurveController");
		this.inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
		this.panel(new PitchCurvePanel(this));
	}
}
