package net.ZaldeVel.actions;

import net.ZaldeVel.camera.CameraController;

public final class ToggleHeliOnScreenPositionAction extends Function {

    public ToggleHeliOnScreenPositionAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleHeliOnScreenPosition";
    }

    @Override
    public final void execute(int player)
    {
        // Steps camera 1's heli-on-screen position (center, low, lower) in the view menu, whose
        // listener sets the camera mode.
        view.splitView.setViewValue(1, (CameraController.getInstance(1).getMode() + 1) % 3);
    }
}
