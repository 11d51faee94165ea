/*
 * Empty panel 1 unit tall, placed in the row between the first and second channel columns.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchChannelSeparator extends PanelBuilder {
	PitchChannelSeparator(PitchCurveChannelsPanel parent) {
        this.height(1 * scale + "px");
	    this.childLayoutVertical();
	}
}
