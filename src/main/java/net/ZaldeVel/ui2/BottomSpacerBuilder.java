/*
 * Empty gap panel in the transparency popup's vertical layout, 6 pixels times the display scale
 * tall, e.g. 12px at scale 2.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BottomSpacerBuilder extends PanelBuilder {

	BottomSpacerBuilder(TransparencyPanelBuilder parent) {
		
		super();
		
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
