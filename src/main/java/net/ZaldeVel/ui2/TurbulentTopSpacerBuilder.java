/*
 * Empty centered-layout spacer, 6 px per scale unit high, for the wind settings panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TurbulentTopSpacerBuilder extends PanelBuilder {
  TurbulentTopSpacerBuilder(final WindSettingsPanelBuilder windSettings) {
   super();
    childLayoutCenter();
    height("" + 6 * Simulator.scale + "px");
  }
}
