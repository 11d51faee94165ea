/*
 * Configures the activation window: it cannot be dragged out or dropped, it hides on close, and it
 * is centred in the owner's root element with the popup's size.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class ActivationWindowBuilder extends WindowBuilder {

    ActivationPopup popup;

    ActivationWindowBuilder(ActivationPopup window, String id, String displayName) {
        super(id, displayName);
        popup = window;
        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        focusable(false);
        // Centring example: a root 1280 px wide with a 500 px window gives x = 640 - 250 = 390px.
        // Integer division floors odd sizes.
        this.x(popup.owner.getRootElement().getWidth() / 2 - window.width / 2 + "px");
        this.y(popup.owner.getRootElement().getHeight() / 2 - window.height / 2 + "px");
        this.width(window.width + "px");
        this.height(window.height + "px");
        panel(new ActivationContentPanel(this));
    }
}
