/*
 * Builds the rescue window centered on the root element, sized from the popup, holding the rescue
 * panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class RescueWindowBuilder
  extends WindowBuilder
{
  RescuePopup popup;
  
  RescueWindowBuilder(RescuePopup paramRescuePopup, String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
    
    popup = paramRescuePopup;
    
    set("revert", "false");
    set("drop", "false");
    set("hideOnClose", "true");
    focusable(false);
    // Centers horizontally: with a root 1280 pixels wide and a popup width of 370, x is 640 minus
    // 185, giving 455px.
    x(popup.gameContext.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
    y(popup.gameContext.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
    width(popup.width + "px");
    height(popup.height + "px");
    // The popup field is assigned above because this panel's children read resources through it.
    panel(new RescuePanelBuilder(this));
  }
}
