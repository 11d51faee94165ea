/*
 * Lays out the reaction dialog's height row, 22 scaled pixels high, with the caption on the left
 * and the drop-down on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

// First setting - height.
final class ReactionHeightRow extends PanelBuilder {
  /**
   * Kept so the label panel's text can reach the window builder and the popup.
   */
  ReactionDialogPanel parent;
  ReactionHeightRow(ReactionDialogPanel panel) {
        parent = panel;
        
        // initialize row
        this.childLayoutHorizontal();
        this.height(22 * Simulator.scale + "px");

        this.panel(new ReactionHeightLabelPanel(this));
        this.panel(new ReactionHeightDropDownPanel(this));
  }
}
