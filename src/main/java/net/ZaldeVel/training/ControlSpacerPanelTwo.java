/*
 * Adds a second blank vertical gap between content rows, 6 pixels times the display scale, so 12
 * pixels at a scale of 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ControlSpacerPanelTwo extends PanelBuilder {
  ControlSpacerPanelTwo(PromenadeWindowContentBuilder panel) {       
            // initialize panel
            this.childLayoutCenter();
            this.height(6 * Simulator.scale + "px");
        }
}
