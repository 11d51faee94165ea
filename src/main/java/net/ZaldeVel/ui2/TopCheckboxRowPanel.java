/*
 * Horizontal row 22 scaled pixels tall with three 33% cells: the "cb7" checkbox, an empty middle,
 * and the "cb5" checkbox.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopCheckboxRowPanel extends PanelBuilder {

    TopCheckboxRowPanel(RightColumnPanelBuilder rightColumn) {
        super();
        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");
        panel(new TopLeftCheckboxPanel(this));
        panel(new TopMiddleCellPanel(this));
        panel(new TopRightCheckboxPanel(this));
    }
}
