/*
 * Builds an empty, centre-laid-out gap 6 × Simulator.scale pixels tall for the left column.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel3 extends PanelBuilder {
	SpacerPanel3(PromenadeLeftColumnBuilder parentPanel) {
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}
