/*
 * Horizontal row 22 scaled pixels tall that places an ArTimeRowPanel beside an ArTimeDropColumn
 * and keeps a link to its DetailsWindowContent.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ControlsRowPanel extends PanelBuilder {
  DetailsWindowContent parent;

  ControlsRowPanel(final DetailsWindowContent detailsWindowContent) {
    super();
    this.parent = detailsWindowContent;
    childLayoutHorizontal();
    height(Simulator.scale * 22 + "px");
    panel(new ArTimeRowPanel(this));
    panel(new ArTimeDropColumn(this));
  }
}
