/*
 * Middle 60 percent of the roll row, padded 10 scaled pixels, holding the slider with id
 * slider1FFRoll.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollSliderPanel extends PanelBuilder
{
	RollSliderPanel(RollFeedForwardRow row){
		width("60%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		control(new RollFeedForwardSlider(this,"slider1FFRoll",false));
	}
}
