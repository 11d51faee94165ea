/*
 * One feed-forward row for nick, 22 scaled pixels high: label, slider and value text taking 20, 60
 * and 20 percent of the width.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickFeedForwardRow extends PanelBuilder
{
	NickFeedForwardRow(IdleUpSettingsPanel settingsPanel){
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
        panel(new NickLabelPanel(this));
        panel(new NickSliderPanel(this));
        panel(new NickValuePanel(this));
	}
}
