/*
 * One feed-forward row for roll, 22 scaled pixels high: label, slider and value text taking 20, 60
 * and 20 percent of the width.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollFeedForwardRow extends PanelBuilder
{
	RollFeedForwardRow(IdleUpSettingsPanel settingsPanel){
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
        panel(new RollLabelPanel(this));
        panel(new RollSliderPanel(this));
        panel(new RollValuePanel(this));
	}
}
