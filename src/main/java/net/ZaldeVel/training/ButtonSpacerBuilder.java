/*
 * Empty centered panel whose scaled height makes a vertical gap above the spin dialog's button
 * row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonSpacerBuilder extends PanelBuilder
{
  ButtonSpacerBuilder(SpinPanelBuilder spinPanel)
  {
    childLayoutCenter();
    height(16 * Simulator.scale + "px");
  }
}
