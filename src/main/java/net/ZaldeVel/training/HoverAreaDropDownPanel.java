/*
 * Puts the hover-area drop-down, with the id dropDownArea, in the right half of its setting row
 * and stacks it vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverAreaDropDownPanel extends PanelBuilder {
  HoverAreaDropDownPanel(HoverAreaSettingRow row) {      
            // initialize panel
            this.width("50%");
            this.childLayoutVertical();
            
            this.control(new HoverAreaDropDown(this, "dropDownArea"));
        }
}
