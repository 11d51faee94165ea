package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

/**
 * A settings tab for selecting the input system.
 */
final class OptionsTab extends TabBuilder {

  // the tab group this tab belongs to
  SettingsTabGroup tabs;

  /**
   * Creates a new instance of OptionsTab
   * @param name        the name of the new tab
   */
  OptionsTab(final SettingsTabGroup owner, final String name) {
    // The tab name is passed to the base builder, which sets the tab's title.
    super(name);
    this.tabs = owner;
    panel(new TabContentPanel2(this));
  }
}
