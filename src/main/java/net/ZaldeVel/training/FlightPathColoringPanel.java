/*
 * Builds a header bar in the helixbar style that holds the coloring caption. It keeps its content
 * panel so the caption can reach the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightPathColoringPanel extends PanelBuilder
{
	FlightPathWindowContentPanel parent;

	FlightPathColoringPanel(FlightPathWindowContentPanel owner)
	{
		super();
		this.parent = owner;

		this.style("helixbar");
		this.text(new FlightPathColoringText(this));
	}
}
