/*
 * Starts a transition on the shared CameraController. The call is made for any player and in any
 * camera mode, with no guard.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.aircraft2.CameraController;

public final class RescueOnAction extends Function {

    public RescueOnAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "rescueOn";
    }

    @Override
    public final void execute(int player)
    {
        CameraController.getInstance().startTransition();
    }
}
