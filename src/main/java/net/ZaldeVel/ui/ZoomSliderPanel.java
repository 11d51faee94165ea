/*
 * Holds the zoom slider in the right 60% of the zoom row with 10 scaled units of left padding. The
 * slider id is sliderGlobalZoom plus the camera index, for example sliderGlobalZoom3.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ZoomSliderPanel extends PanelBuilder {
	ZoomSliderPanel(ZoomRowPanel row) {
		this.width("60%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.control(new ZoomSliderControl(this, "sliderGlobalZoom" + row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, false));
	}
}
