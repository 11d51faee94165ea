/*
 * Spacer panel 6 px times Simulator.scale tall that centers its children; its column argument is
 * only the constructor parameter.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopSpacerPanelBuilder extends PanelBuilder {

    TopSpacerPanelBuilder(PromenadeColumnBuilder leftColumn) {
        super();

        childLayoutCenter();
        height(6 * Simulator.scale + "px");
    }
}
