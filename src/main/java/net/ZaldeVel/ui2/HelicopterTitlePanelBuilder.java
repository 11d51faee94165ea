/*
 * Styled title bar at the top of the sound dialog column.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HelicopterTitlePanelBuilder extends PanelBuilder {
	HelicopterTitlePanelBuilder(SoundPanelBuilder parentPanel) {
		super();
		// Assigned before the label is built, because the label reads the bundle through it.
		this.parentPanel = parentPanel;
		style("helixbar");
		text(new HelicopterLabelBuilder(this));
	}

	SoundPanelBuilder parentPanel;
}
