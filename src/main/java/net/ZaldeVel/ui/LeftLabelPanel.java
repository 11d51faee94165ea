package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class LeftLabelPanel extends PanelBuilder
{
	LeftLabelPanel(CameraSettingsWindowPanelBuilder window){
		childLayoutVertical();
		alignLeft();
		marginLeft(10*Simulator.scale+"px");
		text(new CopyrightText(this));
		text(new InfoText(this));
	}
}
