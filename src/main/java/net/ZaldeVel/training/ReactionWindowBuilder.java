/*
 * Builds the reaction popup's window, sized to the popup and centred on the application's root
 * element, and fills it with the dialog panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

//
// The reaction training window contents.
//
final class ReactionWindowBuilder extends WindowBuilder {

  ReactionWindowBuilder(ReactionPopup p, String id, String title) {
        super(id, title);
        this.popup = p;  // keep link to owner

        // initialize window, centered on the root element
        this.set("revert", "false");
        this.set("drop", "false");
        // The window is set to hide when closed, and to neither revert nor drop.
        this.set("hideOnClose", "true");
        this.focusable(false);
        // Centring subtracts half the popup size from half the root size; for example, a root 1280
        // wide and a popup 320 wide give x = 640 - 160 = 480.
        this.x(popup.owner.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
        this.y(popup.owner.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
        this.width(popup.width + "px");
        this.height(popup.height + "px");
        // Built only after popup is assigned, because the dialog content reads popup.advanced and
        // the messages through this builder.
        this.panel(new ReactionDialogPanel(this));
      }
      
  ReactionPopup popup;
}
