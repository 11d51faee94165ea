/*
 * Empty 6-scaled-pixel spacer between the ambient sound title bar and the ambient on/off row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientSpacerPanelBuilder extends PanelBuilder {
	AmbientSpacerPanelBuilder(SoundPanelBuilder parentPanel) {
		childLayoutCenter();
		height((new StringBuilder()).append(6 * Simulator.scale).append("px").toString());
	}
}
