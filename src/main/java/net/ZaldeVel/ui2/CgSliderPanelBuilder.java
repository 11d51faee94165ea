/*
 * Left 80% of the slider row: a horizontal panel with a scaled 10-pixel left padding that holds
 * the slider "sliderCG".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgSliderPanelBuilder extends PanelBuilder {
	CgSliderPanelBuilder(CgSliderRowBuilder rowBuilder) {
		this.width("80%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.control(new CgSliderBuilder(this, "sliderCG", false));
	}
}
