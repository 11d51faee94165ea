/*
 * Left 70% of the laminar row, padded 10 px per scale unit, holding the direction label. It stores
 * the row so the label can reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LaminarLabelPanelBuilder extends PanelBuilder {
  LaminarRowBuilder owner;

  LaminarLabelPanelBuilder(final LaminarRowBuilder row) {

    super();
    owner = row;
    this.width("70%");
    this.childLayoutHorizontal();
    this.paddingLeft(10 * Simulator.scale + "px");
    this.text(new LaminarLabelBuilder(this));
  }

}
