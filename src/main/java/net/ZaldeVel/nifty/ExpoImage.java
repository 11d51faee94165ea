/*
 * Reserves a square image slot 125 units on a side, 250 pixels at scale 2, beside the expo slider
 * column.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.ImageBuilder;

final class ExpoImage extends ImageBuilder {
	ExpoImage(ExpoImagePanel parent, String tag) {
        super(tag);
        this.width(125 * scale + "px");
        this.height(125 * scale + "px");
	}
}
