/*
 * Activates the shared MouseCursorToggle for the acting player by passing the player index.
 * ResumeFunctionAction deactivates it and TogglePauseFunctionAction flips it.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.MouseCursorToggle;

public final class PauseFunctionAction extends Function {

    public PauseFunctionAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "pauseFunction";
    }

    @Override
    public final void execute(int player)
    {
        MouseCursorToggle.getInstance().activate(player);
    }
}
