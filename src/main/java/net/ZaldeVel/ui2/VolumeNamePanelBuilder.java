/*
 * Left-padded horizontal panel holding the volume label.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class VolumeNamePanelBuilder extends PanelBuilder {
	VolumeNamePanelBuilder(VolumeRowPanelBuilder parentRow) {
		super();
		// Set before the label is built, because VolumeLabelBuilder reads the bundle through
		// parentRow.
		this.parentRow = parentRow;
		childLayoutHorizontal();
		paddingLeft((new StringBuilder()).append(10 * Simulator.scale).append("px").toString());
		text(new VolumeLabelBuilder(this));
	}

	VolumeRowPanelBuilder parentRow;
}
