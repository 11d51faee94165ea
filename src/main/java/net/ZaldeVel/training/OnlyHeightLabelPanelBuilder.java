/*
 * Left half of the checkbox row, padded by a scaled amount on both sides and holding the label
 * text; it keeps the row so the text can reach the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class OnlyHeightLabelPanelBuilder extends PanelBuilder
{
  HeightCheckRowBuilder rowPanel;

  OnlyHeightLabelPanelBuilder(HeightCheckRowBuilder sp)
  {
    this.rowPanel = sp;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new NpOnlyHeightTextBuilder(this));
  }
}
