/*
 * Action named rescueOff; executing it, for any player number, calls abortAll on the
 * CameraController singleton. The superclass receives true, true.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.aircraft2.CameraController;

/**
 * Ends a running rescue.
 */
public final class ToggleCockpitAction extends Function {

    public ToggleCockpitAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "rescueOff";
    }

    @Override
    public final void execute(int player)
    {
        CameraController.getInstance().abortAll();
    }
}
