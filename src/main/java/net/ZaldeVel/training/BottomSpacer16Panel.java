/*
 * Builds an empty spacer 16 scaled units tall. The content panel places it between the active row
 * and the OK/Cancel row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BottomSpacer16Panel extends PanelBuilder
{
	BottomSpacer16Panel(FlightPathWindowContentPanel owner)
	{
		this.childLayoutCenter();
		this.height(16 * Simulator.scale + "px");
	}
}
