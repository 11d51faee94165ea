/*
 * Builds the styled heading bar of the settings list; it holds the promenade details caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PromenadeDetailsBar extends PanelBuilder {
  /**
   * Kept so the caption text can walk up from this bar to the bundle.
   */
  SettingsListPanel parent;
 
  PromenadeDetailsBar(SettingsListPanel panel) {
            parent = panel;
                    
            // initialize bar
            this.style("helixbar");
            
            this.text(new PromenadeDetailsText(this));
        }
}
