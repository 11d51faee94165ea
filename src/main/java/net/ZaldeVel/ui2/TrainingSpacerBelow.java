/*
 * Empty panel, 6 scaled pixels tall, that StatisticsPopup places between the duration header and
 * the duration rows as a gap.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TrainingSpacerBelow extends PanelBuilder {
    
	TrainingSpacerBelow(StatisticsPopup owner) {
        height(6 * Simulator.scale + "px");
        childLayoutHorizontal();
    }
}
