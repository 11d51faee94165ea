/*
 * Builds a blank panel six scaled pixels high between the turbulent time constant row and the
 * activation title.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Spacer panel above activation section. */
final class ActivationSpacerBuilder extends PanelBuilder {

	ActivationSpacerBuilder(WindSettingsPanelBuilder panelBuilder) {
		super();
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
