package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CenterSpacer16Panel extends PanelBuilder
{
	CenterSpacer16Panel(DetailsWindowContent owner)
	{
		this.childLayoutCenter();
		// A 16-unit gap, scaled by Simulator.scale like every other size here.
		this.height(16 * Simulator.scale + "px");
	}
}
