/*
 * Horizontal slider for ambient volume from 0 to 100 in whole steps, starting at 100, with the
 * arrow buttons moving it by 2. SoundSettingsPopup replaces the start value with the stored volume
 * after showing.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientVolumeSliderBuilder extends SliderBuilder {
	AmbientVolumeSliderBuilder(AmbientVolumeSliderPanelBuilder panel, String id, boolean vertical) {
		super(id, false);
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		min(0.0F);
		max(100F);
		initial(100F);
		stepSize(1.0F);
		buttonStepSize(2.0F);
	}
}
