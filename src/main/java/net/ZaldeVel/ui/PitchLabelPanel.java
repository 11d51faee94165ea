/*
 * Left 20 percent of the pitch row, padded 10 scaled pixels, holding the pitch caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchLabelPanel extends PanelBuilder
{
	PitchLabelPanel(PitchFeedForwardRow row){
		width("20%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		text(new PitchLabel(this));
	}
}
