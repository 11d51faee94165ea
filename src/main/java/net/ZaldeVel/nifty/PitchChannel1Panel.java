/*
 * Stacks the second channel's percent label, slider and pitch label from top to bottom under the
 * ids #controller1Percent, #slider1 and #controller1Pitch.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchChannel1Panel extends PanelBuilder {
	PitchChannel1Panel(PitchCurveChannelsPanel parent) {
		this.childLayoutVertical();
		this.text(new PercentLabelBuilder(this, "#controller1Percent"));
		this.control(new PitchSliderBuilder(this, "#slider1", true));
		this.text(new PitchLabelBuilder(this, "#controller1Pitch"));
	}
}
