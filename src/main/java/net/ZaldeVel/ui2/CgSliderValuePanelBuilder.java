/*
 * Right 20% of the slider row, aligned right, holding the text element "sliderCGValue".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CgSliderValuePanelBuilder extends PanelBuilder {
	CgSliderValuePanelBuilder(CgSliderRowBuilder rowBuilder) {
		this.width("20%");

		this.childLayoutVertical();
		this.alignRight();
		this.text(new CgSliderValueTextBuilder(this, "sliderCGValue"));
	}
}
