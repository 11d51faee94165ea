/*
 * Right 30% column holding the text with id "sliderAmbientSoundValue", which
 * updateAmbientSoundLabel rewrites.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AmbientVolumeValuePanelBuilder extends PanelBuilder {
	AmbientVolumeValuePanelBuilder(AmbientVolumeRowPanelBuilder row) {
		width("30%");
		childLayoutVertical();
		alignRight();
		text(new PercentLabelBuilder(this, "sliderAmbientSoundValue"));
	}
}
