/*
 * Builds the popup window at the popup's width and height, centred on the host's root element. For
 * example, with a root 1280 wide and a popup 620 wide, x is 640 minus 310, which is 330. The
 * content panel is attached last.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class PromenadeWindowBuilder extends WindowBuilder {

  /**
   * Exposes the popup, with its bundle, host and helixMode, to the nested builders.
   */
  PromenadePopup popup;

  PromenadeWindowBuilder(PromenadePopup popup, final String id, final String title) {
    super(id, title);
    this.popup = popup;
    this.set("revert", "false");
    this.set("drop", "false");
    this.set("hideOnClose", "true");
    this.focusable(false);
    this.x(((popup.host.getRootElement().getWidth()/2) - (popup.width/2)) + "px");
    this.y(((popup.host.getRootElement().getHeight()/2) - (popup.height/2)) + "px");
    this.width(popup.width + "px");
    this.height(popup.height + "px");
    this.panel(new PromenadeWindowContentBuilder(this));
  }
}
