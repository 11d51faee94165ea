/*
 * Row of fixed scaled height split into two half-width cells, with the label on the left and the
 * checkbox on the right; it keeps the spin panel so the label can reach the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightCheckRowBuilder extends PanelBuilder
{
  SpinPanelBuilder spinPanel;

  HeightCheckRowBuilder(SpinPanelBuilder sp)
  {
    this.spinPanel = sp;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new OnlyHeightLabelPanelBuilder(this));
    panel(new CheckBoxPanelBuilder(this));
  }
}
