/*
 * Gap 10 scaled pixels wide between the second tab's roll and rudder curves.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IdleUp2RollSpacer extends PanelBuilder
{
	IdleUp2RollSpacer(IdleUp2CurveRow row){
		width(10*Simulator.scale+"px");
	}
}
