/*
 * Gap 10 scaled pixels wide between the first page's pitch and throttle curves.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchCurveSpacer extends PanelBuilder
{
	PitchCurveSpacer(IdleUpCurveRow row){
		width(10*Simulator.scale+"px");
	}
}
