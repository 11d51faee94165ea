/*
 * Vertical content of the slow-motion dialog, from top to bottom: title bar, spacer, slider row,
 * spacer and OK/Cancel row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class WarningPanelBuilder extends PanelBuilder {
	WarningPanelBuilder(WarningWindowBuilder window) {
		// Set before the children are built, because they read window.parent.bundle during
		// construction.
		this.window = window;
		childLayoutVertical();
		panel(new SlowMotionTitlePanelBuilder(this));
		panel(new TopSpacerPanelBuilder2(this));
		panel(new SlowMotionRowPanelBuilder(this));
		panel(new BottomSpacerPanelBuilder2(this));
		panel(new WarningButtonRowPanelBuilder(this));
	}

	final WarningWindowBuilder window;
}
