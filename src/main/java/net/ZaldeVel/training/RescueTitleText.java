/*
 * Title text styled helixtext, taken from the popup's resource bundle under controlAlgorithm.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class RescueTitleText
  extends TextBuilder
{
  RescueTitleText(RescueTitlePanel paramRescueTitlePanel)
  {
    style("helixtext");
    text(paramRescueTitlePanel.parent.builder.popup.resources.getString("controlAlgorithm"));
  }
}
