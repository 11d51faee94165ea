/*
 * Builds a caption in the helixtext style, read from the bundle through panel, content panel and
 * window.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class FlightPathColoringText extends TextBuilder
{
	FlightPathColoringText(FlightPathColoringPanel owner)
	{
		this.style("helixtext");
		this.text(owner.parent.window.owner.bundle.getString("flightPathColoring"));
	}
}
