/*
 * Builds an empty spacer 6 scaled units tall. The content panel places it after the frequency row
 * and before the coloring header.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BottomSpacerPanel3 extends PanelBuilder
{
	BottomSpacerPanel3(FlightPathWindowContentPanel owner)
	{
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}
