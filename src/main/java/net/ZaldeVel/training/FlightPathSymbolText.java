/*
 * Builds a caption in the helixtext style, read from the bundle through panel, content panel and
 * window.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class FlightPathSymbolText extends TextBuilder
{
	FlightPathSymbolText(FlightPathSymbolPanel owner)
	{
		this.style("helixtext");
		this.text(owner.parent.window.owner.bundle.getString("flightPathSymbol"));
	}
}
