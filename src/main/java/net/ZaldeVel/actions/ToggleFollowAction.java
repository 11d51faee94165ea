/*
 * Action named idleUp2; executing it, for any player number, sets ControlManager's idle-up value
 * to 2 through a static call.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.nifty.ControlManager;

/**
 * Switches to idle up 2 while held.
 */
public final class ToggleFollowAction extends Function {

    public ToggleFollowAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "idleUp2";
    }

    @Override
    public final void execute(int player)
    {
        ControlManager.setIdleUp(2);
    }
}
