/*
 * Gap 10 scaled pixels wide between the first page's nick and roll curves.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickCurveSpacer extends PanelBuilder
{
	NickCurveSpacer(StickCurveRow row){
		width(10*Simulator.scale+"px");
	}
}
