/*
 * Creates the settings tab with the given id and fills it with the settings page.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class SettingsTabBuilder
  extends TabBuilder
{
  SettingsTabGroup owner;
  
  SettingsTabBuilder(SettingsTabGroup paramSettingsTabGroup, String paramString)
  {
    super(paramString);
    // Stored before the page is built, since the labels reach the owner through it.
    this.owner = paramSettingsTabGroup;
    panel(new SettingsPageBuilder(this));
  }
}
