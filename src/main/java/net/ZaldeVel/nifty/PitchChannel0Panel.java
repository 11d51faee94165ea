/*
 * Stacks the first channel's percent label, vertical slider and pitch label from top to bottom,
 * each under its own #-prefixed id.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchChannel0Panel extends PanelBuilder {
	PitchChannel0Panel(PitchCurveChannelsPanel parent) {
        this.childLayoutVertical();
	    this.text(new Channel0PercentLabel(this, "#controller0Percent"));
	    this.control(new Channel0Slider(this, "#slider0", true));
	    this.text(new Channel0PitchLabel(this, "#controller0Pitch"));
	}
}
