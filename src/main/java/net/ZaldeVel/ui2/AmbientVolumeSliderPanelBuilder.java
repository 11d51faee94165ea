/*
 * Left 70% column, padded by 10 scaled pixels, holding the slider whose id "sliderAmbientSound"
 * ties it to the change listener and the OK handler.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientVolumeSliderPanelBuilder extends PanelBuilder {
	AmbientVolumeSliderPanelBuilder(AmbientVolumeRowPanelBuilder row) {
		width("70%");
		childLayoutHorizontal();
		paddingLeft((new StringBuilder()).append(10 * Simulator.scale).append("px").toString());
		control(new AmbientVolumeSliderBuilder(this, "sliderAmbientSound", false));
	}
}
