/*
 * Gap 10 scaled pixels wide between the second tab's nick and roll curves.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IdleUp2NickSpacer extends PanelBuilder
{
	IdleUp2NickSpacer(IdleUp2CurveRow row){
		width(10*Simulator.scale+"px");
	}
}
