/*
 * Quarter-width horizontal panel with scaled padding holding the progName label. parent is stored
 * before the text builder is created, because that constructor reads panel.parent.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ProgNameLabelPanelBuilder extends PanelBuilder {

    /** Parent element */
    RudderRowPanelBuilder parent;

    ProgNameLabelPanelBuilder(RudderRowPanelBuilder row) {
        super();

        parent = row;

        width("25%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new ProgNameLabelTextBuilder(this));
    }
}
