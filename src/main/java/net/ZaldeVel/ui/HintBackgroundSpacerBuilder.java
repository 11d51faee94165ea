/*
 * Adds a gap of 6 pixels times Simulator.scale after the hint background row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HintBackgroundSpacerBuilder
  extends PanelBuilder
{
	HintBackgroundSpacerBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
	{
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
