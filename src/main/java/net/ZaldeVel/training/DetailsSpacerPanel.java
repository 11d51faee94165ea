/*
 * Adds a blank gap below the details heading, 6 pixels times the display scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class DetailsSpacerPanel extends PanelBuilder {
  DetailsSpacerPanel(ReactionDialogPanel panel) {   
        // initialize panel
        this.childLayoutCenter();
        this.height(6 * Simulator.scale + "px");
  }
}
