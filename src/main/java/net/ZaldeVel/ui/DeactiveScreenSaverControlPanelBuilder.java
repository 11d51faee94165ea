/*
 * Fills the right 20% of the row with a vertical panel holding one checkbox, id
 * checkBoxDeactiveScreenSaver.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DeactiveScreenSaverControlPanelBuilder
  extends PanelBuilder
{
  DeactiveScreenSaverControlPanelBuilder(DeactiveScreenSaverRowBuilder paramDeactiveScreenSaverRowBuilder)
  {
    width("20%");
    childLayoutVertical();
    control(new DeactiveScreenSaverCheckBoxBuilder(this, "checkBoxDeactiveScreenSaver"));
  }
}
