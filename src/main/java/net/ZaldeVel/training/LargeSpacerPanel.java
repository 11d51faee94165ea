/*
 * Adds a larger blank vertical gap of 16 pixels times the display scale, for example 32 pixels at
 * a scale of 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LargeSpacerPanel extends PanelBuilder {
  LargeSpacerPanel(PromenadeWindowContentBuilder panel) {       
            // initialize panel
            this.childLayoutCenter();
            this.height(16 * Simulator.scale + "px");
        }
}
