/*
 * Styled "helixbar" panel holding the caption text. It keeps the wind settings panel so its text
 * builder can reach the resource bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HelixBarBuilder extends PanelBuilder {
  WindSettingsPanelBuilder  owner;

  HelixBarBuilder(final WindSettingsPanelBuilder windSettings) {
    super();
    owner = windSettings;
    this.style("helixbar");
    this.text(new HelixTextBuilder(this));
  }
}
