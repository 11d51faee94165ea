/*
 * Styled panel holding the localized details text; it keeps its parent so the text builder can
 * reach the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DetailsPanelBuilder extends PanelBuilder
{
  SpinPanelBuilder spinPanel;

  DetailsPanelBuilder(SpinPanelBuilder dp)
  {
    this.spinPanel = dp;
    style("helixbar");
    text(new DetailsTextBuilder(this));
  }
}
