/*
 * Adds a blank vertical gap between rows of the content, 6 pixels times the display scale, so 12
 * pixels at a scale of 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ControlSpacerPanel extends PanelBuilder {
  ControlSpacerPanel(PromenadeWindowContentBuilder panel) {       
            // initialize panel
            this.childLayoutCenter();
            this.height(6 * Simulator.scale + "px");
        }
}
