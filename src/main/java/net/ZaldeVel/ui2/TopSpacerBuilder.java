/*
 * First child of the transparency panel: an empty gap 6 pixels times the display scale tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopSpacerBuilder extends PanelBuilder {

	TopSpacerBuilder(TransparencyPanelBuilder parent) {
		
		super();
	
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
