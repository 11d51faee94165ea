/*
 * Middle 60 percent of the nick row, padded 10 scaled pixels, holding the slider with id
 * slider1FFNick.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickSliderPanel extends PanelBuilder
{
	NickSliderPanel(NickFeedForwardRow row){
		width("60%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		control(new NickFeedForwardSlider(this,"slider1FFNick",false));
	}
}
