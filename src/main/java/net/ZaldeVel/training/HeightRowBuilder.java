/*
 * Row of fixed scaled height that pairs the half-width height label cell with the half-width
 * drop-down cell; it keeps the spin panel for the label's bundle lookup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightRowBuilder extends PanelBuilder
{
  SpinPanelBuilder spinPanel;

  HeightRowBuilder(SpinPanelBuilder sp)
  {
    this.spinPanel = sp;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new HeightLabelPanelBuilder(this));
    panel(new HeightDropDownPanelBuilder(this));
  }
}
