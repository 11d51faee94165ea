/*
 * Styled text showing the localized "spinDetails" string, reached by walking from the details
 * panel up to the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class DetailsTextBuilder extends TextBuilder
{
  DetailsTextBuilder(DetailsPanelBuilder dp)
  {
    style("helixtext");
    text(dp.spinPanel.window.owner.bundle.getString("spinDetails"));
  }
}
