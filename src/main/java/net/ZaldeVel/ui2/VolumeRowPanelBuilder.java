/*
 * Row, 22 scaled pixels tall, holding only the volume label, placed above the ambient volume
 * slider row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class VolumeRowPanelBuilder extends PanelBuilder {
	VolumeRowPanelBuilder(SoundPanelBuilder parentPanel) {
		super();
		// Set before its child is built, because the child reads parentRow.parentPanel.
		this.parentPanel = parentPanel;
		childLayoutHorizontal();
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		panel(new VolumeNamePanelBuilder(this));
	}

	SoundPanelBuilder parentPanel;
}
