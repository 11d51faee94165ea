/*
 * Lays out channel columns 0 to 4 from left to right in an unfocusable row; PitchChannelSeparator
 * splits columns 0 and 1, and thin separator panels split the later columns, so the order of calls
 * here is the order on screen.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchCurveChannelsPanel extends PanelBuilder {
	PitchCurveChannelsPanel(PitchCurveBodyPanel parent) {
        this.childLayoutHorizontal();
	    this.focusable(false);
	    this.panel(new PitchChannel0Panel(this));
	    this.panel(new PitchChannelSeparator(this));
	    this.panel(new PitchChannel1Panel(this));
	    this.panel(new ThinSeparatorPanelBuilder(this));
	    this.panel(new Controller2PanelBuilder(this));
	    this.panel(new ThinSeparator2PanelBuilder(this));
	    this.panel(new Controller3PanelBuilder(this));
	    this.panel(new ThinSeparator3PanelBuilder(this));
	   	this.panel(new Controller4PanelBuilder(this));
	}
}
