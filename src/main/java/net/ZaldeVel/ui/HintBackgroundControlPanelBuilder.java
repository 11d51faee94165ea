/*
 * Puts the dropDownHintMaterialIndex dropdown alone in a vertical panel on the row's right 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HintBackgroundControlPanelBuilder
  extends PanelBuilder
{
  HintBackgroundControlPanelBuilder(HintBackgroundRowBuilder paramHintBackgroundRowBuilder)
  {
    width("20%");
    childLayoutVertical();
    control(new HintBackgroundDropDownBuilder(this, "dropDownHintMaterialIndex"));
  }
}
