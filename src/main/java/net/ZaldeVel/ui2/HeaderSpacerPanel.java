/*
 * Empty vertical gap 20 scaled pixels tall in the right column.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeaderSpacerPanel extends PanelBuilder {

    HeaderSpacerPanel(RightColumnPanelBuilder rightColumn) {
        super();
        childLayoutCenter();
        height(20 * Simulator.scale + "px");
    }
}
