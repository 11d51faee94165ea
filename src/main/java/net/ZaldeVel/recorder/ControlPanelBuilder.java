/*
 * Stacks the recorder window's panels top to bottom in the order added, passing itself so each
 * child can reach the window.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ControlPanelBuilder extends PanelBuilder {
	RecorderWindowBuilder window;


	ControlPanelBuilder(final RecorderWindowBuilder window) {
		// Assigned before any child is built, because SpeedLabelBuilder reads through this field.
		this.window = window;

		childLayoutVertical();

		panel(new ControlRowBuilder(this));
		panel(new SpacerPanelBuilder2(this));
		panel(new PositionPanel(this));
		panel(new SpacerPanel(this));
		panel(new LeftPanel(this));
		panel(new SpacerPanelTwo(this));
		panel(new RightPanel(this));
		panel(new HudPanelBuilder(this));
		panel(new PlaybackBarBuilder(this));
	}
}
