/*
 * Configures the Nifty window of a CheckBoxPopup with the revert, drop and hideOnClose attributes
 * and the popup's size. It centers the window on the GUI root and adds the checkbox panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class CheckBoxWindowBuilder extends WindowBuilder {
  CheckBoxPopup       popup;

  CheckBoxWindowBuilder(final CheckBoxPopup popup, final String id, final String title) {
    super(id, title);
    this.popup = popup;
    set("revert", "false");
    set("drop", "false");
    set("hideOnClose", "true");
    focusable(false);
        // Centering uses integer halves: root width 1024 and popup width 300 give x 512 - 150 =
        // 362.
        x("" + (((popup.guiHost.getRootElement().getWidth()) / 2) - (popup.width / 2)) + "px");
        y("" + (((popup.guiHost.getRootElement().getHeight()) / 2) - (popup.height / 2)) + "px");
    width(popup.width + "px");
    height(popup.height + "px");
    panel(new CheckBoxPanelBuilder(this));

  }
}
