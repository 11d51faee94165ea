/*
 * Builds the full-width, non-focusable main row: the left column with the axis assignments beside
 * the settings column.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PromenadeRowBuilder extends PanelBuilder {

  /**
   * Part of the parent chain that the nested text builders follow up to the popup.
   */
  PromenadeWindowContentBuilder parent;

  PromenadeRowBuilder(PromenadeWindowContentBuilder windowContentBuilder) {
    this.parent = windowContentBuilder;
    focusable(false);
    childLayoutHorizontal();
    this.width("100%");
    panel(new PromenadeLeftColumnBuilder(this));
    panel(new SettingsColumnPanel(this));
  }
}
