/*
 * Builds the popup's window, sized from the popup's width and height and centred on the root
 * element. It keeps the popup so content builders can reach its bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class FlightPathWindowBuilder extends WindowBuilder
{
	FlightPathPopup owner;

	FlightPathWindowBuilder(FlightPathPopup owner, String id, String title)
	{
		super(id, title);
		this.owner = owner;

		// Turns off the revert and drop behaviour and sets hideOnClose.
		this.set("revert", "false");
		this.set("drop", "false");
		this.set("hideOnClose", "true");
		this.focusable(false);
		// centre the window on the root element
		this.x(owner.owner.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
		this.y(owner.owner.getRootElement().getHeight() / 2 - owner.height / 2 + "px");
		this.width(owner.width + "px");
		this.height(owner.height + "px");
		this.panel(new FlightPathWindowContentPanel(this));
	}
}
