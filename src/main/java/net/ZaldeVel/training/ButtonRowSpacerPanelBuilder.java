/*
 * Empty centered panel 16 scaled pixels high that sits directly above the OK and Cancel row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonRowSpacerPanelBuilder extends PanelBuilder {

	ButtonRowSpacerPanelBuilder(MusicPanelBuilder parent) {
		childLayoutCenter();
		height(16 * Simulator.scale + "px");
	}
}
