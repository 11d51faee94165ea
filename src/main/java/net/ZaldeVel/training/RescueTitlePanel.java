/*
 * Title bar styled helixbar that holds the dialog's title text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RescueTitlePanel
  extends PanelBuilder
{
  RescuePanelBuilder parent;
  
  RescueTitlePanel(RescuePanelBuilder paramRescuePanelBuilder)
  {
    // Set before the title text is built, because the text reads resources through it.
    parent = paramRescuePanelBuilder;
    
    style("helixbar");
    text(new RescueTitleText(this));
  }
}
