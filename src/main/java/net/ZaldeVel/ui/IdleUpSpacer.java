/*
 * Centred vertical gap, 10 scaled pixels high, between the first page's two rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IdleUpSpacer extends PanelBuilder
{
	IdleUpSpacer(IdleUpPanel idleUpPanel){
		childLayoutCenter();
		height(10*Simulator.scale+"px");
	}
}
