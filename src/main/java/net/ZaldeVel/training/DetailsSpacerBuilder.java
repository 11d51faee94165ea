/*
 * Empty centered panel with a scaled height that separates the details text from the checkbox row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class DetailsSpacerBuilder extends PanelBuilder
{
  DetailsSpacerBuilder(SpinPanelBuilder armPopupCenterPanel)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}
