/*
 * Configures the key assignment window: hidden on close, not focusable, with vertical children,
 * sized to the popup and centered on the game's root element.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class KeyboardWindowBuilder extends WindowBuilder
{
    KeyboardWindowBuilder(KeyboardPopup popup, String windowId, String windowTitle)
    {
        super(windowId, windowTitle);
        
        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        focusable(false);
        childLayoutVertical();
        // precalculate the centre of the window
        x(popup.game.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
        y(popup.game.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
        width(popup.width + "px");
        height(popup.height + "px");
    }
}
