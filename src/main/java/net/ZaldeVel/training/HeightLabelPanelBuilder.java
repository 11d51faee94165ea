/*
 * Left half of the height row, padded on both sides by a scaled amount, holding the height label;
 * it keeps the row so the label can walk up to the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightLabelPanelBuilder extends PanelBuilder
{
  HeightRowBuilder rowPanel;

  HeightLabelPanelBuilder(HeightRowBuilder spinRowPanelBuilder)
  {
    this.rowPanel = spinRowPanelBuilder;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new HeightTextBuilder(this));
  }
}
