/*
 * Builds an empty spacer 16 scaled units tall between the colormap row and the active row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FooterSpacerPanel2 extends PanelBuilder
{
	FooterSpacerPanel2(FlightPathWindowContentPanel owner)
	{
		this.childLayoutCenter();
		this.height(16 * Simulator.scale + "px");
	}
}
