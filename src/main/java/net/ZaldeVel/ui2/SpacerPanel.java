package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Fixed-height gap used between rows, scaled like every other pixel size.
 */
final class SpacerPanel extends PanelBuilder {

	SpacerPanel(ServerContentPanelBuilder server_content_panel_builder) {
		childLayoutCenter();
		// 6 logical pixels times the scale, so a scale of 2 gives "12px".
		height(6*Simulator.scale + "px");
	}
}
