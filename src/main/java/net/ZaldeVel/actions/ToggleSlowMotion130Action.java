/*
 * Toggles slow motion with the value 130 on the shared SlowMotionControl; the 30, 50 and 75
 * actions differ only in that argument.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.settings.SlowMotionControl;

public final class ToggleSlowMotion130Action extends Function {

    public ToggleSlowMotion130Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleSlowMotion130";
    }

    @Override
    public final void execute(int player)
    {
        SlowMotionControl.getInstance().toggleSlowMotion(130);
    }
}
