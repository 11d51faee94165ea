/*
 * Flips the shared MouseCursorToggle with toggle(), which takes no player index.
 * PauseFunctionAction passes the player to activate instead.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.MouseCursorToggle;

public final class TogglePauseFunctionAction extends Function {

    public TogglePauseFunctionAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "togglePauseFunction";
    }

    @Override
    public final void execute(int player)
    {
        MouseCursorToggle.getInstance().toggle();
    }
}
