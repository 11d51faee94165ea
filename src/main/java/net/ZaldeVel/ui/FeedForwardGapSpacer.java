/*
 * Fixed-height, full-width gap placed under the feed-forward header: 16 pixels times
 * Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FeedForwardGapSpacer extends PanelBuilder
{
	FeedForwardGapSpacer(IdleUpSettingsPanel settingsPanel){
		height(16*Simulator.scale+"px");
		width("100%");
	}
}
