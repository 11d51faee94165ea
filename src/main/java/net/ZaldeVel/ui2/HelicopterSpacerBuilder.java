/*
 * Empty panel, 6 scaled pixels tall, that StatisticsPopup places between the helicopter header and
 * the scrolling list as a gap.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HelicopterSpacerBuilder extends PanelBuilder {
    
    HelicopterSpacerBuilder(StatisticsPopup owner) {
        height(6 * Simulator.scale + "px");
        childLayoutHorizontal();
    }
}
