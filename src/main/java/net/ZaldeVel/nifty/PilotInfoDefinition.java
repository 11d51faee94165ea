/*
 * Defines a control under the given ID whose whole content is the pilot info panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class PilotInfoDefinition extends ControlDefinitionBuilder
{
	PilotInfoDefinition(ControlManager menu, String ID)
	{
		super(ID);
		this.panel(new PilotInfoPanel(this));
	}
}
