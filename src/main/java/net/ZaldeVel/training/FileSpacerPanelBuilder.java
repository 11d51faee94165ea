/*
 * Empty centered panel that adds a 6-pixel gap, times Simulator.scale, between the file button row
 * and the file name text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FileSpacerPanelBuilder extends PanelBuilder {

	FileSpacerPanelBuilder(MusicPanelBuilder parent) {
		childLayoutCenter();
		height((4 + 2) * Simulator.scale + "px");
	}
}
