/*
 * Horizontal row 22 scaled pixels tall, split into three cells of 33% each: empty, the "cb4"
 * checkbox, and empty.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BottomCheckboxRowPanel extends PanelBuilder {

    BottomCheckboxRowPanel(RightColumnPanelBuilder rightColumn) {
        super();
        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");
        panel(new BottomLeftCellPanel(this));
        panel(new BottomCheckboxPanel(this));
        panel(new BottomRightCellPanel(this));
    }
}
