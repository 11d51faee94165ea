/*
 * Action named idleUp1; executing it, for any player number, sets ControlManager's idle-up value
 * to 1 through a static call.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.nifty.ControlManager;

/**
 * Switches to idle up 1 while held.
 */
public final class ToggleReplayAction extends Function {

    public ToggleReplayAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "idleUp1";
    }

    @Override
    public final void execute(int player)
    {
        ControlManager.setIdleUp(1);
    }
}
