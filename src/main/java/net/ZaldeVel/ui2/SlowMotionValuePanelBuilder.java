/*
 * Right-aligned 30% column holding the value text with id "sliderSlowValue".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SlowMotionValuePanelBuilder extends PanelBuilder {
	SlowMotionValuePanelBuilder(SlowMotionRowPanelBuilder row) {
		width("30%");
		childLayoutVertical();
		alignRight();
		text(new SlowMotionValueTextBuilder(this, "sliderSlowValue"));
	}
}
