/*
 * Builds a tab under the given id whose single panel is the two-column content. It sets parent
 * first so that descendants can climb to it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class PerformanceTab extends TabBuilder {
   SettingsTabGroup parent;

   PerformanceTab(SettingsTabGroup owner, String id) {
      super(id);
      this.parent = owner;
      this.panel(new TabContentPanel(this));
   }
}
