/*
 * Right 30% of the slider row, holding the right-aligned text that shows the percentage.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ValueCellBuilder extends PanelBuilder {

	ValueCellBuilder(SliderRowBuilder row) {
		
		super();
		
		width("30%");
		
		childLayoutVertical();
		alignRight();
		text(new ValueTextBuilder(this, "sliderTransparencyValue"));
	}
}
