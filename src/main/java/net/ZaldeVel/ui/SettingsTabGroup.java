/*
 * Builds a tab group 290 base units high, multiplied by Simulator.scale. It holds four tabs in add
 * order, and each tab's id is a localized string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabGroupBuilder;
import net.ZaldeVel.menu.Simulator;

final class SettingsTabGroup extends TabGroupBuilder {
   OptionsPanelBuilder parent;

   SettingsTabGroup(OptionsPanelBuilder owner, String id) {
      super(id);
      // Stored before the tabs are built because their descendants walk up to this field. The
      // group itself reads strings directly through owner.builder.
      this.parent = owner;
      this.height(290 * Simulator.scale + "px");
      this.control(new PerformanceTab(this, owner.builder.owner.strings.getString("tabPerformance")));
      this.control(new SettingsTab(this, owner.builder.owner.strings.getString("tabOpenGL")));
      this.control(new OptionsTab(this, owner.builder.owner.strings.getString("tabInputSystem")));
      this.control(new SettingsTabBuilder(this, owner.builder.owner.strings.getString("others")));
   }
}
