/*
 * Left 70% column padded by 10 scaled pixels. It holds the slider under id "sliderSlow", by which
 * the slider can be found and subscribed to.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SlowMotionSliderPanelBuilder extends PanelBuilder {
	SlowMotionSliderPanelBuilder(SlowMotionRowPanelBuilder row) {
		width("70%");
		childLayoutHorizontal();
		paddingLeft((new StringBuilder()).append(10 * Simulator.scale).append("px").toString());
		control(new SlowMotionSliderBuilder(this, "sliderSlow", false));
	}
}
