/*
 * Left 70% of the slider row, padded 10 scaled pixels, holding the sliderTransparency slider that
 * the popup and its subscribers look up by id.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SliderCellBuilder extends PanelBuilder {

	SliderCellBuilder(SliderRowBuilder row) {
		
		super();
		
		width("70%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		control(new TransparencySliderBuilder(this, "sliderTransparency", false));
	}
}
