/*
 * Puts the height drop-down, with the id dropDownHeight, in the right half of a height setting row
 * and stacks it vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeightDropDownPanel extends PanelBuilder {
  HeightDropDownPanel(HeightSettingRow row) {        
            // initialize panel
            this.width("50%");
            this.childLayoutVertical();
            
            this.control(new HeightDropDown(this, "dropDownHeight"));
        }
}
