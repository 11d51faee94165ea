package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
* Window of the cargo popup, centered on the root element.
*/
final class CargoWindowBuilder extends WindowBuilder {
  // handle on calling popup
  RopeCargoPopup popup;

  /**
  * @param popup
  * @param id
  * @param header
  */
  CargoWindowBuilder(RopeCargoPopup popup, String id, String header) {
    super(id, header);
    // handle on calling popup
    this.popup = popup;
    set("revert", "false");
    set("drop", "false");
    set("hideOnClose", "true");
    // Not focusable, so keyboard focus stays on the buttons inside.
    focusable(false);
    // Centering offset: with a root width of 1280 and a popup width of 370 the left edge is 640 -
    // 185 = 455px.
    x(popup.owner.getRootElement().getWidth()/2-popup.width/2+"px");
    y(popup.owner.getRootElement().getHeight()/2-popup.height/2+"px");
    width(popup.width+"px");
    height(popup.height+"px");
    panel(new CargoPanelBuilder(this));
  }

}
