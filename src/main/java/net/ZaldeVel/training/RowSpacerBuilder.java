/*
 * Empty centered panel with a scaled height that separates the checkbox row from the height row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RowSpacerBuilder extends PanelBuilder
{
  RowSpacerBuilder(SpinPanelBuilder armPopupCenterPanel)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}
