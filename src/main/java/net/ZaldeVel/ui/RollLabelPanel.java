/*
 * Left 20 percent of the roll row, padded 10 scaled pixels, holding the roll caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollLabelPanel extends PanelBuilder
{
	RollLabelPanel(RollFeedForwardRow row){
		width("20%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		text(new RollLabel(this));
	}
}
