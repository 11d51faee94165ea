/*
 * Builds the stick mover window centered on the host's root element, sized from the owner, and
 * holding a StickMoverPanelBuilder.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class StickMoverWindowBuilder
extends WindowBuilder {
   StickMoverPopup owner;

   StickMoverWindowBuilder(StickMoverPopup owner, String id, String name) {
      super(id, name);
      this.owner = owner;
      this.set("revert", "false");
      this.set("drop", "false");
      this.set("hideOnClose", "true");
      this.focusable(false);
      // For example, on a 1920 by 1080 root, a 730 by 410 popup lands at x = 960 - 365 = 595 and y
      // = 540 - 205 = 335.
      this.x(owner.host.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
      this.y(owner.host.getRootElement().getHeight() / 2 - owner.height / 2 + "px");
      this.width(owner.width + "px");
      this.height(owner.height + "px");
      this.panel(new StickMoverPanelBuilder(this));
   }
}
