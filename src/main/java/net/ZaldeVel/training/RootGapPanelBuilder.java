/*
 * Fixed horizontal gap of 8 pixels times Simulator.scale between two buttons in a row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RootGapPanelBuilder extends PanelBuilder {
    RootGapPanelBuilder(final AutorotationButtonsRowBuilder context) {
        this.width(8 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}
