/*
 * Action named hideWindMeter; executing it, for any player number, calls requestStop on the
 * FlightController singleton. The superclass receives false, true.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.FlightController;

/**
 * Hides the wind meter.
 */
public final class ToggleRopeAction extends Function {

    public ToggleRopeAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "hideWindMeter";
    }

    @Override
    public final void execute(int player)
    {
        FlightController.getInstance().requestStop();
    }
}
