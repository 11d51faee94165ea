/*
 * Builds an empty spacer 6 scaled units tall between the coloring header and the variable row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class MiddleSpacerPanel extends PanelBuilder
{
	MiddleSpacerPanel(FlightPathWindowContentPanel owner)
	{
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}
