package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopSpacerPanel2 extends PanelBuilder
{
	TopSpacerPanel2(FailureWindowContent owner)
	{
		this.childLayoutCenter();
		// Spacer height scales with Simulator.scale, so 6 becomes 12px when it is 2.
		this.height(6 * Simulator.scale + "px");
	}
}
