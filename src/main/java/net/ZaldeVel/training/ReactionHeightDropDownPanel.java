/*
 * Puts the height drop-down under the id dropDownHeight in the right half of the reaction height
 * row; the popup finds it by that id to fill and read it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReactionHeightDropDownPanel extends PanelBuilder {
  ReactionHeightDropDownPanel(ReactionHeightRow row) {      
          
        // initialize panel
        this.width("50%");
        this.childLayoutVertical();
        
        this.control(new TrainingDropDownBuilder(this, "dropDownHeight"));
  }
}
