/*
 * Empty spacer, 16 pixels times Simulator.scale tall, placed just above the ambient sound title
 * bar in the sound dialog column.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientBottomSpacerPanelBuilder extends PanelBuilder {
	AmbientBottomSpacerPanelBuilder(SoundPanelBuilder parentPanel) {
		childLayoutCenter();
		height((new StringBuilder()).append(16 * Simulator.scale).append("px").toString());
	}
}
