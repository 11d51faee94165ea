/*
 * Builds a blank panel six scaled pixels high that separates the activation title from the
 * activation row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Spacer panel after activation title. */
final class ActivationBottomSpacerBuilder extends PanelBuilder {

	ActivationBottomSpacerBuilder(WindSettingsPanelBuilder panelBuilder) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
