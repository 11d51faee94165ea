package net.ZaldeVel.actions;

import net.ZaldeVel.camera.CameraController;

public final class ToggleHeliOnScreenPosition2Action extends Function {

    public ToggleHeliOnScreenPosition2Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleHeliOnScreenPosition2";
    }

    @Override
    public final void execute(int player)
    {
        // Steps camera 2's heli-on-screen position (center, low, lower) in the view menu, whose
        // listener sets the camera mode.
        view.splitView.setViewValue(2, (CameraController.getInstance(2).getMode() + 1) % 3);
    }
}
