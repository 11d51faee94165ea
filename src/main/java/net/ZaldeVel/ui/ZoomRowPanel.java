/*
 * Builds a horizontal row 22 scaled units tall, split 40/60 between the label panel and the slider
 * panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ZoomRowPanel extends PanelBuilder {
	final CameraSettingsPanelBuilder owner;
	
	ZoomRowPanel(CameraSettingsPanelBuilder context) {
		super();
		// Both child panels read owner to reach the popup's camera index.
		this.owner = context;
		
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		
		this.panel(new ZoomLabelPanel(this));
		this.panel(new ZoomSliderPanel(this));
	}
}
