/*
 * Builds an empty spacer panel with a centered child layout and a scaled height of 6 pixels, used
 * between rows.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FrequencyRowCenter extends PanelBuilder
{
	FrequencyRowCenter(FlightPathWindowContentPanel parent0)
	{
		super();
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
