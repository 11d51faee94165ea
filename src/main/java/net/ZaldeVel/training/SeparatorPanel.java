/*
 * Builds an empty spacer 6 scaled units tall between the variable and colormap rows.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SeparatorPanel extends PanelBuilder
{
	SeparatorPanel(FlightPathWindowContentPanel owner)
	{
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}
