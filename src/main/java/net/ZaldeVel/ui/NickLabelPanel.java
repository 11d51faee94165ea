/*
 * Left 20 percent of the nick row, padded 10 scaled pixels, holding the nick caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickLabelPanel extends PanelBuilder
{
	NickLabelPanel(NickFeedForwardRow row){
		width("20%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		text(new NickLabel(this));
	}
}
