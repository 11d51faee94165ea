/*
 * Builds the left half of the reaction height row as a horizontally padded area holding the height
 * caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReactionHeightLabelPanel extends PanelBuilder {
  /**
   * Kept so the caption text can reach the dialog panel and, through it, the popup's messages.
   */
  ReactionHeightRow parent;
  ReactionHeightLabelPanel(ReactionHeightRow row) {      
        parent = row;
        
        // initialize label
        this.width("50%");
        this.childLayoutHorizontal();
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");

        this.text(new ReactionHeightLabelText(this));
  }
}
