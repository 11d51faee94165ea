/*
 * Horizontal row, 22 px per scale unit high, pairing the 70% direction label panel with the 30%
 * input field windLaminarDirection. It stores the wind settings panel for the label's owner chain.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LaminarRowBuilder extends PanelBuilder {
  WindSettingsPanelBuilder owner;
  LaminarRowBuilder(final WindSettingsPanelBuilder windSettings) {
    super();
    owner = windSettings;
    this.childLayoutHorizontal();
    this.height(22 * Simulator.scale + "px");
    this.panel(new LaminarLabelPanelBuilder(this));
    this.control(new LaminarInputBuilder(this, "windLaminarDirection"));
  }
}
