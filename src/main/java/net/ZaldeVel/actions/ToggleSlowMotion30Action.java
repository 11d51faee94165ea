/*
 * Toggles slow motion with the value 30 on the shared SlowMotionControl; the sibling actions pass
 * 50, 75 or 130 instead.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.settings.SlowMotionControl;

public final class ToggleSlowMotion30Action extends Function {

    public ToggleSlowMotion30Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleSlowMotion30";
    }

    @Override
    public final void execute(int player)
    {
        SlowMotionControl.getInstance().toggleSlowMotion(30);
    }
}
