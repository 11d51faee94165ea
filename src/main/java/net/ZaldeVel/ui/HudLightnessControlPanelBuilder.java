/*
 * Puts the dropDownHudLightness dropdown alone in a vertical panel on the row's right 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HudLightnessControlPanelBuilder
  extends PanelBuilder
{
  HudLightnessControlPanelBuilder(HudLightnessRowBuilder paramHudLightnessRowBuilder)
  {
    width("20%");
    childLayoutVertical();
    control(new HudLightnessDropDownBuilder(this, "dropDownHudLightness"));
  }
}
