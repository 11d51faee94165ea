/*
 * Builds the column-heading row of the left column: a horizontal panel 22 scaled units tall
 * holding a spacer, a "me" label panel and a program-name label panel, in that order.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ControlRowPanelBuilder extends PanelBuilder {

  PromenadeLeftColumnBuilder parent;

  ControlRowPanelBuilder(PromenadeLeftColumnBuilder promenadeLeftColumnBuilder) {
    this.parent = promenadeLeftColumnBuilder;
    childLayoutHorizontal();
    height((22 * Simulator.scale) + "px");
    panel(new HalfWidthSpacerRow(this));
    panel(new MeLabelQuarterPanel(this));
    panel(new ProgNameLabelPanel(this));
  }
}
