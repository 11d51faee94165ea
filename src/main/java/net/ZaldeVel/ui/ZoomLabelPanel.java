/*
 * Fills the left 40% of the zoom row with two texts side by side: the localized zoom-factor label
 * and a value text whose id carries the camera index, for example sliderGlobalZoomValue1.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ZoomLabelPanel extends PanelBuilder {
	ZoomRowPanel zoomRow;
	
	ZoomLabelPanel(ZoomRowPanel row) {
		super();
		// This is assigned before the texts are built because ZoomLabelText reads zoomRow while it
		// is being constructed.
		this.zoomRow = row;

		this.width("40%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.paddingRight(10 * Simulator.scale + "px");
		this.paddingRight(10 * Simulator.scale + "px");
		
		this.text(new ZoomLabelText(this, "zoomAZFactor"));
		this.text(new ZoomValueText(this, "sliderGlobalZoomValue" + row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
	}
}
