/*
 * Builds the styled heading bar above the algorithm controls; it holds a single text whose caption
 * is read through the content builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

//  Algorithm panel.
final class ControlAlgorithmBar extends PanelBuilder {
  /**
   * Kept so the heading text can walk up to the content builder and its bundle.
   */
  PromenadeWindowContentBuilder parent;

  ControlAlgorithmBar(PromenadeWindowContentBuilder content) {        
            parent = content;

            // initialize bar
            this.style("helixbar");
            
            this.text(new ControlAlgorithmText(this));
        }
}
