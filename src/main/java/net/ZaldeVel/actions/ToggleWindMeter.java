/*
 * Calls requestFinish on the shared FlightController, ignoring down. The function is repeatable
 * but not stateful, so it has no position in getLocalizedNames.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.FlightController;

public final class ToggleWindMeter extends Function {

    public ToggleWindMeter() {
        super(true,false);
    }

    @Override
    public final String getName() {
        return "toggleWindMeter";
    }

    @Override
    public final void execute(int down) {
        FlightController instance = FlightController.getInstance();
        instance.requestFinish();
    }

}
