/*
 * Empty spacer panel with centered child layout, 6 px per scale unit high, for the wind settings
 * panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LaminarBottomSpacerBuilder2 extends PanelBuilder {

  LaminarBottomSpacerBuilder2(final WindSettingsPanelBuilder windSettings) {

    super();
    childLayoutCenter();
    height("" + 6 * Simulator.scale + "px");
  }
}
