/*
 * Builds the lasso dialog window centred on the root element at the popup's size. It turns off the
 * revert and drop settings, hides the window on close, and holds the content panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class LassoWindowBuilder extends WindowBuilder {
    LassoPopup owner;

    LassoWindowBuilder(final LassoPopup owner, final String id, final String title) {
        super(id, title);
        this.owner = owner;
        this.set("revert", "false");
        this.set("drop", "false");
        this.set("hideOnClose", "true");
        this.focusable(false);
        // Centring is half the root size minus half the popup size; for example, a root 1280 wide
        // and a popup 320 wide give x = 640 - 160 = 480.
        this.x(owner.host.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
        this.y(owner.host.getRootElement().getHeight() / 2 - owner.height / 2 + "px");
        this.width(owner.width + "px");
        this.height(owner.height + "px");
        this.panel(new LassoContentPanelBuilder(this));
    }
}
