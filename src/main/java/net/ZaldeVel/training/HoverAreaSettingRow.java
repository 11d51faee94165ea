/*
 * Lays out one horizontal setting row, 22 scaled pixels high, with the hover-area caption on the
 * left and its drop-down on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverAreaSettingRow extends PanelBuilder {
  /**
   * Kept so the label panel's text can continue up the chain to the bundle.
   */
  SettingsListPanel parent;
 
  HoverAreaSettingRow(SettingsListPanel panel) {       
            parent = panel;
                
            // initialize row
            this.childLayoutHorizontal();
            this.height(22 * Simulator.scale + "px");

            this.panel(new HoverAreaLabelPanel(this));
            this.panel(new HoverAreaDropDownPanel(this));
        }
}
