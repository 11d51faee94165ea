/*
 * Styled title bar of the slow-motion dialog.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SlowMotionTitlePanelBuilder extends PanelBuilder {
	SlowMotionTitlePanelBuilder(WarningPanelBuilder parentPanel) {
		// Set before the label is built, because the label reads the bundle through it.
		this.parentPanel = parentPanel;
		style("helixbar");
		text(new SlowMotionLabelBuilder(this));
	}

	WarningPanelBuilder parentPanel;
}
