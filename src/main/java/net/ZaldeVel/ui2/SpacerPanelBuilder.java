/*
 * Empty gap panel in the load dialog's content, 6 pixels times the display scale tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelBuilder extends PanelBuilder {

	SpacerPanelBuilder(LoadContentBuilder content) {
		
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}

}
