/*
 * Horizontal row, 22 scaled pixels tall, with the slow-motion slider in a 70% column and its value
 * text in a 30% column.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SlowMotionRowPanelBuilder extends PanelBuilder {
	SlowMotionRowPanelBuilder(WarningPanelBuilder parentPanel) {
		childLayoutHorizontal();
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		panel(new SlowMotionSliderPanelBuilder(this));
		panel(new SlowMotionValuePanelBuilder(this));
	}
}
