/*
 * Middle 60 percent of the pitch row, 22 scaled pixels high and padded 10, holding the slider with
 * id slider1FFPitch.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchSliderPanel extends PanelBuilder
{
	PitchSliderPanel(PitchFeedForwardRow row){
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		width("60%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		control(new PitchFeedForwardSlider(this,"slider1FFPitch",false));
	}
}
