/*
 * Configures the size popup window: hidden on close, not focusable, sized to the popup, centered
 * on the root element, and holding the vertical content panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class SizeWindowBuilder extends WindowBuilder
{
    SizePopup owner;
    
    SizeWindowBuilder(final SizePopup popup, String windowId, String windowTitle)
    {
        super(windowId, windowTitle);
        owner = popup;
        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        focusable(false);

        // precalculate the centre of the window
        x(popup.game.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
        // Same centering as the key window: half the root height minus half the popup height.
        y(popup.game.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
        width(popup.width + "px");
        height(popup.height + "px");

        panel(new SizeWindowPanelBuilder(this));
    }
}
