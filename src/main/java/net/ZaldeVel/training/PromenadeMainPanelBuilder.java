/*
 * Builds a horizontal row 22 units times Simulator.scale tall that holds a height row panel and a
 * reaction height column, with its DetailsWindowContent kept as parent.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PromenadeMainPanelBuilder extends PanelBuilder {

  DetailsWindowContent parent;

  PromenadeMainPanelBuilder(DetailsWindowContent parent) {
    this.parent = parent;
    childLayoutHorizontal();
    height((22 * Simulator.scale) + "px");
    panel(new HeightRowPanel(this));
    panel(new ReactionHeightColumn(this));

  }
}
