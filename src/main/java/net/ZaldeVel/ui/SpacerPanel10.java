/*
 * An empty panel giving a horizontal gap of 10 scaled pixels.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanel10 extends PanelBuilder {

    SpacerPanel10(MainRowPanel parent) {

        this.width(10 * Simulator.scale + "px");
    }

}
