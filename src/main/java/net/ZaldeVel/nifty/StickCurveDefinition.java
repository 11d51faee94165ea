/*
 * Defines a control under the given ID, run by StickCurveController with the menu input mapping
 * and laid out by the stick curve panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class StickCurveDefinition extends ControlDefinitionBuilder
{
	StickCurveDefinition(ControlManager menu, String ID)
	{
		super(ID);
		this.controller("net.ZaldeVel.nifty.StickCurveController");
		this.inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
		this.panel(new StickCurvePanel(this));
	}
}
