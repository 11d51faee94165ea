/*
 * Horizontal row 22 scaled pixels tall, split into the slider cell (70%) and the value label cell
 * (30%).
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SliderRowBuilder extends PanelBuilder {

	SliderRowBuilder(TransparencyPanelBuilder parent) {
		
		super();
		
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		
		panel(new SliderCellBuilder(this));
		panel(new ValueCellBuilder(this));
	}
}
