/*
 * Fills the left half of the height row with a caption padded 10 scaled units each side; it keeps
 * its row so the text builder can climb to the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightLabelPanelBuilder2 extends PanelBuilder {
	HeightRowPanelBuilder2 parent;
	
	HeightLabelPanelBuilder2(HeightRowPanelBuilder2 parent) {
		this.parent = parent;
		
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		
		text(new HeightLabelTextBuilder2(this));
	}
}
