/*
 * Lays out one horizontal setting row, 22 scaled pixels high, with the height caption in its left
 * half and the height drop-down in its right half.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightSettingRow extends PanelBuilder {
  /**
   * Kept so the label panel's text can continue up the chain to the bundle.
   */
  SettingsListPanel parent;
 
  HeightSettingRow(SettingsListPanel panel) {        
            parent = panel;
                    
            // initialize row
            this.childLayoutHorizontal();
            this.height(22 * Simulator.scale + "px");

            this.panel(new HeightLabelPanel(this));
            this.panel(new HeightDropDownPanel(this));
        }
}
