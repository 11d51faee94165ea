package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Spacer panel above the turbulent time constant row. */
final class LaminarBottomSpacerBuilder extends PanelBuilder {

	LaminarBottomSpacerBuilder(WindSettingsPanelBuilder panelBuilder) {
		super();
		childLayoutCenter();
		// Height scales with Simulator.scale like every fixed size in this dialog.
		height(6 * Simulator.scale + "px");
	}
}
