/*
 * Builds a centered, fixed-size window for an AskSavePopup. It is set up like the stick mover
 * window but is filled by a CurveEditorPanelBuilder.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class SecondaryStickWindowBuilder
extends WindowBuilder {
   AskSavePopup owner;

   SecondaryStickWindowBuilder(AskSavePopup owner, String windowIdenfityAndTitle, String title, String panelIdentifyAndText) {
      super(windowIdenfityAndTitle, title);
      this.owner = owner;
      this.set("revert", "false");
      this.set("drop", "false");
      this.set("hideOnClose", "true");
      this.focusable(false);
      // Centers the window on the root element of owner.app, using the owner's width and height,
      // the same way StickMoverWindowBuilder does.
      this.x(owner.app.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
      this.y(owner.app.getRootElement().getHeight() / 2 - owner.height / 2 + "px");
      this.width(owner.width + "px");
      this.height(owner.height + "px");
      this.panel(new CurveEditorPanelBuilder(this, panelIdentifyAndText));
   }
}
