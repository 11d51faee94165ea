/*
 * Horizontal row, 22 scaled pixels tall, that puts the ambient volume slider in a 70% column and
 * its percentage text in the 30% column to its right.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientVolumeRowPanelBuilder extends PanelBuilder {
	AmbientVolumeRowPanelBuilder(SoundPanelBuilder parentPanel) {
		childLayoutHorizontal();
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		panel(new AmbientVolumeSliderPanelBuilder(this));
		panel(new AmbientVolumeValuePanelBuilder(this));
	}
}
