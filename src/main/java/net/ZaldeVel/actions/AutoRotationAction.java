package net.ZaldeVel.actions;

import net.ZaldeVel.nifty.ControlManager;

public final class AutoRotationAction extends Function {

    public AutoRotationAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "autoRotation";
    }

    @Override
    public final void execute(int player)
    {
        {
            // Applies the idle-up state from the joystick manager before toggling; changing the
            // order would toggle against the previous state.
            ControlManager.applyIdleUpState(view.getJoystickManager());
            ControlManager.toggleAutorotation();
        }    }
}
