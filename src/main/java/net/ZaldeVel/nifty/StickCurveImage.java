/*
 * Reserves a square image slot 125 units on a side beside the rates column, 250 pixels at scale 2.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.ImageBuilder;

final class StickCurveImage extends ImageBuilder {
	StickCurveImage(StickCurveBodyPanel parent, String tag) {
        super(tag);
        this.width(125 * scale + "px");
        this.height(125 * scale + "px");
	}
}
