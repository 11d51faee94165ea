/*
 * Empty 6-scaled-pixel spacer between the slow-motion title bar and the slider row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopSpacerPanelBuilder2 extends PanelBuilder {
	TopSpacerPanelBuilder2(WarningPanelBuilder parentPanel) {
		childLayoutCenter();
		height((new StringBuilder()).append(6 * Simulator.scale).append("px").toString());
	}
}
