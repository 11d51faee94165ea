/*
 * Puts the reaction height drop-down, with the id dropDownHeight, in a half-width column and
 * stacks it vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReactionHeightColumn extends PanelBuilder {
  ReactionHeightColumn(final PromenadeMainPanelBuilder col) {           
            // initialize column
            this.width("50%");
            this.childLayoutVertical();
            
            this.control(new ReactionHeightDropDown(this, "dropDownHeight"));
        }
}
