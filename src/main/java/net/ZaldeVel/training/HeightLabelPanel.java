/*
 * Builds the left half of the height setting row as a horizontally padded area holding the height
 * caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightLabelPanel extends PanelBuilder {
  /**
   * Kept so the caption text can walk up through the row to the object holding the bundle.
   */
  HeightSettingRow parent;
 
    HeightLabelPanel(HeightSettingRow row) {      
            parent = row;
                    
            // initialize panel
            this.width("50%");
            this.childLayoutHorizontal();
            this.paddingLeft(10 * Simulator.scale + "px");
            this.paddingRight(10 * Simulator.scale + "px");

            this.text(new HeightLabelText(this));
        }
}
