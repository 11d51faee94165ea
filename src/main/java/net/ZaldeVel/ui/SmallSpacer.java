/*
 * Centre-layout gap, 6 pixels times Simulator.scale high, built for a
 * CameraSettingsWindowPanelBuilder.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SmallSpacer extends PanelBuilder
{
	SmallSpacer(CameraSettingsWindowPanelBuilder panelBuilder){
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}
