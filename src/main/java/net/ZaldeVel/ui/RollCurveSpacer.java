/*
 * Gap 10 scaled pixels wide between the first page's roll and rudder curves.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollCurveSpacer extends PanelBuilder
{
	RollCurveSpacer(StickCurveRow row){
		width(10*Simulator.scale+"px");
	}
}
