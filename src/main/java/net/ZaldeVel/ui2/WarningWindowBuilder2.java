/*
 * Configures the Nifty window of a WarningPopup2 with the revert, drop and hideOnClose attributes
 * and the popup's size. It centers the window on the GUI root and adds the warning panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class WarningWindowBuilder2 extends WindowBuilder {
  WarningPopup2       popup;

  WarningWindowBuilder2(final WarningPopup2 popup, final String id, final String title) {
    super(id, title);
    this.popup = popup;
    set("revert", "false");
    set("drop", "false");
    set("hideOnClose", "true");
    focusable(false);
        // Integer halving: root height 768 and popup height 185 give y 384 - 92 = 292.
        x("" + (((popup.guiHost.getRootElement().getWidth()) / 2) - (popup.width / 2)) + "px");
        y("" + (((popup.guiHost.getRootElement().getHeight()) / 2) - (popup.height / 2)) + "px");
    width(popup.width + "px");
    height(popup.height + "px");
    this.focusable(false);
    panel(new WarningPanelBuilder2(this));

  }
}
