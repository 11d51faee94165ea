/*
 * Fills the left half of the speed row with a caption padded 10 scaled units each side; it keeps
 * its row for the bundle lookup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpeedLabelPanelBuilder extends PanelBuilder {
	SpeedRowPanelBuilder2 parent;
	
	SpeedLabelPanelBuilder(SpeedRowPanelBuilder2 parent) {
		this.parent = parent;
		
		width("50%");
		
		childLayoutHorizontal();
		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		
		text(new SpeedLabelTextBuilder2(this));
	}
}
