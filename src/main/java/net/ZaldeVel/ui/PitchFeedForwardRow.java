/*
 * One feed-forward row for pitch, 22 scaled pixels high: label, slider and value text taking 20,
 * 60 and 20 percent of the width.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchFeedForwardRow extends PanelBuilder
{
	PitchFeedForwardRow(IdleUpSettingsPanel settingsPanel){
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new PitchLabelPanel(this));
		panel(new PitchSliderPanel(this));
		panel(new PitchValuePanel(this));
	}
}
