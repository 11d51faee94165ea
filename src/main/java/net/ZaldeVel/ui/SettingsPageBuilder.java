/*
 * Stacks the settings group and its spacer vertically, aligned to the top.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsPageBuilder
  extends PanelBuilder
{
  SettingsTabBuilder parent;
  
  SettingsPageBuilder(SettingsTabBuilder paramSettingsTabBuilder)
  {
    // Set before the group is built, because the labels inside it climb through this field.
    this.parent = paramSettingsTabBuilder;
    childLayoutVertical();
    valignTop();
    textVAlignTop();
    panel(new SettingsGroupBuilder(this));
    panel(new SettingsGroupSpacerBuilder(this));
  }
}
