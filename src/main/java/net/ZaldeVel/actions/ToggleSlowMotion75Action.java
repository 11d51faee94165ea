/*
 * Toggles slow motion with the value 75 on the shared SlowMotionControl; the 30, 50 and 130
 * actions differ only in that argument.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.settings.SlowMotionControl;

public final class ToggleSlowMotion75Action extends Function {

    public ToggleSlowMotion75Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleSlowMotion75";
    }

    @Override
    public final void execute(int player)
    {
        SlowMotionControl.getInstance().toggleSlowMotion(75);
    }
}
