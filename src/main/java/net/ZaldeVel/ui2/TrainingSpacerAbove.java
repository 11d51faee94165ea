/*
 * Empty panel, 6 scaled pixels tall, that StatisticsPopup places after the event-count rows as a
 * gap before the duration header.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TrainingSpacerAbove extends PanelBuilder {
    
    TrainingSpacerAbove(StatisticsPopup owner) {
        height(6 * Simulator.scale + "px");
        childLayoutHorizontal();
    }
}
