/*
 * Vertical gap, 16 scaled pixels high, between the nick and roll feed-forward rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickSpacer extends PanelBuilder
{
	NickSpacer(IdleUpSettingsPanel settingsPanel){
		childLayoutCenter();
		height(16*Simulator.scale+"px");
	}
}
