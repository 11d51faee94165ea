/*
 * Adds a blank vertical gap to the settings list, 6 pixels times the display scale, so 12 pixels
 * at a scale of 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanel8 extends PanelBuilder {
  SpacerPanel8(SettingsListPanel panel) {        
            // initialize panel
            this.childLayoutCenter();
            this.height(6 * Simulator.scale + "px");
        }
}
