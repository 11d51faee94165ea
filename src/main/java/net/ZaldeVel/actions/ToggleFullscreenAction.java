/*
 * Calls refreshWindow on the shared SelectionMenus. What the window becomes is decided there; this
 * action holds no state of its own.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class ToggleFullscreenAction extends Function {

    public ToggleFullscreenAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleFullscreen";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().refreshWindow();
    }
}
