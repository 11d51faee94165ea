/*
 * Row 22 pixels times scale high that places the 80% slider panel and the 20% value panel side by
 * side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgSliderRowBuilder extends PanelBuilder {
	CgSliderRowBuilder(CgPanelBuilder panelBuilder) {
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new CgSliderPanelBuilder(this));
		this.panel(new CgSliderValuePanelBuilder(this));
	}
}
