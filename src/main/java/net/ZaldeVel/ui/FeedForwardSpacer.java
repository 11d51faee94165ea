/*
 * Full-width gap, 10 scaled pixels high, between the flight-mode header and its drop-down.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FeedForwardSpacer extends PanelBuilder
{
	FeedForwardSpacer(IdleUpSettingsPanel settingsPanel){
		height(10*Simulator.scale+"px");
		width("100%");
	}
}
