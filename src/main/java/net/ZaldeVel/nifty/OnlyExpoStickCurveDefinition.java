package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

/**
 * Registers the expo-only stick curve control: a header, a spacer and the expo slider beside the
 * curve image.
 */
final class OnlyExpoStickCurveDefinition extends ControlDefinitionBuilder
{
	OnlyExpoStickCurveDefinition(ControlManager menu, String ID)
	{
		super(ID);
		// Nifty creates the controller from this class name, so the string must follow any rename.
		this.controller("net.ZaldeVel.nifty.OnlyExpoStickCurveController");
		this.inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
		this.panel(new OnlyExpoStickCurvePanel(this));
	}
}
