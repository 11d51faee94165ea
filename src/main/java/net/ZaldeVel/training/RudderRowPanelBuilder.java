/*
 * Row 22 px times Simulator.scale tall holding a 50% blank label and then the me and progName
 * labels at 25% each. parent is set first, since both text builders read it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RudderRowPanelBuilder extends PanelBuilder {

    /** Parent element */
    PromenadeColumnBuilder parent;

    RudderRowPanelBuilder(PromenadeColumnBuilder leftColumn) {
        super();

        parent = leftColumn;

        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");

        // blank label
        panel(new BlankLabelPanelBuilder(this));

        panel(new MeLabelPanelBuilder(this));

        panel(new ProgNameLabelPanelBuilder(this));
    }
}
