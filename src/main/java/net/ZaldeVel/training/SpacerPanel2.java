/*
 * Builds an empty, centre-laid-out gap 6 × Simulator.scale pixels tall for the left column.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel2 extends PanelBuilder {
	SpacerPanel2(PromenadeLeftColumnBuilder parentPanel) {
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}
