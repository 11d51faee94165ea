/*
 * Adds a fixed horizontal gap of 8 pixels times the display scale between the two buttons of the
 * start row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonGapPanelTwo extends PanelBuilder {
  ButtonGapPanelTwo(StartButtonRow row) {        
            // Initialize panel
            this.width(8 * Simulator.scale + "px");
        }
}
