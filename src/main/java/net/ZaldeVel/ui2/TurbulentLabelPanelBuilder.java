/*
 * Left 70% of the turbulent row, padded 10 px per scale unit, holding the speed label. It stores
 * the row so the label can reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TurbulentLabelPanelBuilder extends PanelBuilder {
  TurbulentRowBuilder owner;

  TurbulentLabelPanelBuilder(final TurbulentRowBuilder row) {
    super();
    owner = row;
    this.width("70%");
    this.childLayoutHorizontal();
    this.paddingLeft(10 * Simulator.scale + "px");
    this.text(new TurbulentLabelBuilder(this));
  }
}
