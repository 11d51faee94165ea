/*
 * Toggles slow motion with the value 50 on the shared SlowMotionControl; only this argument sets
 * it apart from the 30, 75 and 130 actions.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.settings.SlowMotionControl;

public final class ToggleSlowMotion50Action extends Function {

    public ToggleSlowMotion50Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleSlowMotion50";
    }

    @Override
    public final void execute(int player)
    {
        SlowMotionControl.getInstance().toggleSlowMotion(50);
    }
}
