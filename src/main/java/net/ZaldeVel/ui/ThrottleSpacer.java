/*
 * Gap 10 scaled pixels wide between the throttle curve and the settings panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ThrottleSpacer extends PanelBuilder
{
	ThrottleSpacer(IdleUpCurveRow row){
		width(10*Simulator.scale+"px");
	}
}
