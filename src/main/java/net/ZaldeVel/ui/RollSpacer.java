/*
 * Vertical gap, 16 scaled pixels high, between the roll and pitch feed-forward rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollSpacer extends PanelBuilder
{
	RollSpacer(IdleUpSettingsPanel settingsPanel){
		childLayoutCenter();
		height(16*Simulator.scale+"px");
	}
}
