/*
 * Vertical root panel of the sound dialog, in which the order of the panel calls is the
 * top-to-bottom order on screen. It stacks the helicopter title and the rows built before
 * AmbientBottomSpacerPanelBuilder. Below these come the ambient title, the ambient on/off row, the
 * volume label row and the ambient volume slider row, separated by fixed-height spacers.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SoundPanelBuilder extends PanelBuilder {
	SoundPanelBuilder(SoundWindowBuilder window) {
		// Assigned first, because descendants such as the title labels reach the popup's bundle
		// through window while they are being constructed.
		this.window = window;
		childLayoutVertical();
		panel(new HelicopterTitlePanelBuilder(this));
		panel(new SoundSpacerBuilder(this));
		panel(new SoundRowBuilder(this));
		panel(new DopplerSpacerBuilder(this));
		panel(new DopplerRowBuilder(this));
		panel(new VolumeSpacerBuilder(this));
		panel(new VolumeRowBuilder(this));
		panel(new SliderSpacerBuilder(this));
		panel(new SoundSliderRowBuilder(this));
		panel(new AmbientBottomSpacerPanelBuilder(this));
		panel(new AmbientTitlePanelBuilder(this));
		panel(new AmbientSpacerPanelBuilder(this));
		panel(new AmbientRowPanelBuilder(this));
		panel(new SliderSpacerPanelBuilder(this));
		panel(new VolumeRowPanelBuilder(this));
		panel(new VolumeSpacerPanelBuilder(this));
		panel(new AmbientVolumeRowPanelBuilder(this));
		panel(new ButtonSpacerBuilder(this));
		panel(new ButtonRowBuilder2(this));
	}

	final SoundWindowBuilder window;
}
