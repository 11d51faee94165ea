/*
 * Empty full-width strip 3 units tall, 6 pixels at scale 2, between the header and the body.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickCurveSeparator extends PanelBuilder {
	StickCurveSeparator(StickCurvePanel parent) {
	    this.height(3 * scale + "px");
	    this.width("100%");
	}
}
