/*
 * Empty 6-scaled-pixel spacer between the ambient on/off row and the volume label row in the sound
 * dialog.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SliderSpacerPanelBuilder extends PanelBuilder {
	SliderSpacerPanelBuilder(SoundPanelBuilder parentPanel) {
		childLayoutCenter();
		height((new StringBuilder()).append(6 * Simulator.scale).append("px").toString());
	}
}
