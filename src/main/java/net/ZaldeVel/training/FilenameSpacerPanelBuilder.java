/*
 * Empty centered panel that adds a 6-pixel gap, times Simulator.scale, between the file name
 * heading and the file button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FilenameSpacerPanelBuilder extends
		PanelBuilder {

	FilenameSpacerPanelBuilder(MusicPanelBuilder parent) {
		childLayoutCenter();
		height((4 + 2) * Simulator.scale + "px");
	}
}
