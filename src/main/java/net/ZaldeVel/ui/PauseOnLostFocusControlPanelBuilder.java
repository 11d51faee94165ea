/*
 * Puts the checkBoxPauseOnLostFocus checkbox alone in a vertical panel taking the row's right 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PauseOnLostFocusControlPanelBuilder
  extends PanelBuilder
{
  PauseOnLostFocusControlPanelBuilder(PauseOnLostFocusRowBuilder paramPauseOnLostFocusRowBuilder)
  {
    width("20%");
    childLayoutVertical();
    control(new PauseOnLostFocusCheckBoxBuilder(this, "checkBoxPauseOnLostFocus"));
  }
}
