/*
 * Empty 6-scaled-pixel spacer between the volume label row and the ambient volume slider row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class VolumeSpacerPanelBuilder extends PanelBuilder {
	VolumeSpacerPanelBuilder(SoundPanelBuilder parentPanel) {
		childLayoutCenter();
		height((new StringBuilder()).append(6 * Simulator.scale).append("px").toString());
	}
}
