/*
 * Puts the checkBoxHideMouse checkbox alone in a vertical panel on the row's right 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HideMouseControlPanelBuilder
  extends PanelBuilder
{
  HideMouseControlPanelBuilder(HideMouseRowBuilder paramHideMouseRowBuilder)
  {
    width("20%");
    childLayoutVertical();
    control(new HideMouseCheckBoxBuilder(this, "checkBoxHideMouse"));
  }
}
