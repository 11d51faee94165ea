/*
 * Half-width horizontal panel with padding of 10 px times Simulator.scale on each side. A rudder
 * row adds it first, so it sits leftmost, holding an empty label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BlankLabelPanelBuilder extends PanelBuilder {

    BlankLabelPanelBuilder(RudderRowPanelBuilder row) {
        super();

        width("50%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new BlankLabelTextBuilder(this));
    }
}
