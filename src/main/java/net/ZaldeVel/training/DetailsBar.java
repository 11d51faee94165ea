/*
 * Builds the styled heading bar at the top of the reaction dialog, holding the details caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

//  Details panel.
final class DetailsBar extends PanelBuilder {
  /**
   * Link back to the dialog panel, which the caption follows to reach the popup's messages.
   */
  ReactionDialogPanel dialog;
  DetailsBar(ReactionDialogPanel panel) {
        super();
                    
        // initialize details bar
        this.dialog = panel;
        this.style("helixbar");
        this.text(new DetailsText(this));
  }
}
