/*
 * Window for the popup, sized from the popup's width and height, centred in the host's root
 * element, hidden on close and holding the torque content panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class TorqueWindowBuilder extends WindowBuilder {

   TorqueConfigPopup popup;

   TorqueWindowBuilder(final TorqueConfigPopup popup, final String id, final String title) {
    super(id, title);
    this.popup = popup;
    this.set("revert", "false");
    this.set("drop", "false");
    this.set("hideOnClose", "true");
    this.focusable(false);
    // Centring example: a 1280-pixel root and a 620-pixel popup give x = 640 - 310 = 330px.
    this.x(popup.host.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
    this.y(popup.host.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
    this.width(popup.width + "px");
    this.height(popup.height + "px");
    this.panel(new TorquePanelBuilder(this));
   }

  }
