/*
 * Centred vertical gap, 10 scaled pixels high, between the second tab's two rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IdleUp2Spacer extends PanelBuilder
{
	IdleUp2Spacer(IdleUp2TabContent tabContent){
		childLayoutCenter();
		height(10*Simulator.scale+"px");
	}
}
