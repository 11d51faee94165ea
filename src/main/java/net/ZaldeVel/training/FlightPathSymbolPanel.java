/*
 * Builds a header bar in the helixbar style that holds the symbol caption. It keeps its content
 * panel so the caption can reach the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightPathSymbolPanel extends PanelBuilder
{
	FlightPathWindowContentPanel parent;

	FlightPathSymbolPanel(FlightPathWindowContentPanel owner)
	{
		super();
		this.parent = owner;

		this.style("helixbar");
		this.text(new FlightPathSymbolText(this));
	}
}
