/*
 * Horizontal row, 22 scaled pixels tall, that pairs a 70% label column with a 30% checkbox column
 * for ambient sound.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientRowPanelBuilder extends PanelBuilder {
	AmbientRowPanelBuilder(SoundPanelBuilder parentPanel) {
		super();
		// Set before the child panels are created, since the label inside reads the bundle through
		// parentRow.parentPanel.
		this.parentPanel = parentPanel;
		childLayoutHorizontal();
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		panel(new AmbientNamePanelBuilder(this));
		panel(new AmbientCheckboxPanelBuilder(this));
	}

	SoundPanelBuilder parentPanel;
}
