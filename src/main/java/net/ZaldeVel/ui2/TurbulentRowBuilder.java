/*
 * Horizontal row, 22 px per scale unit high, pairing the 70% speed label panel with the 30% field
 * windTurbulentSpeed. It keeps the wind settings panel for the label chain.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TurbulentRowBuilder extends PanelBuilder {
  WindSettingsPanelBuilder owner;
  TurbulentRowBuilder(final WindSettingsPanelBuilder windSettings) {
    super();
    owner = windSettings;
    this.childLayoutHorizontal();
    this.height(22 * Simulator.scale + "px");
    this.panel(new TurbulentLabelPanelBuilder(this));
    this.control(new TurbulentInputBuilder(this, "windTurbulentSpeed"));
  }
}
