/*
 * Empty 16-scaled-pixel spacer between the slow-motion slider row and the OK/Cancel button row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BottomSpacerPanelBuilder2 extends PanelBuilder {
	BottomSpacerPanelBuilder2(WarningPanelBuilder parentPanel) {
		childLayoutCenter();
		height((new StringBuilder()).append(16 * Simulator.scale).append("px").toString());
	}
}
