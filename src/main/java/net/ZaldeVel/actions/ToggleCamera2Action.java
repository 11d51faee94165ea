/*
 * Closes the current window of the shared SelectionMenus through closeWindow; this action neither
 * reads nor changes any camera setting itself.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class ToggleCamera2Action extends Function {

    public ToggleCamera2Action() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleCamera2";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().closeWindow();
    }
}
