/*
 * Flips the FPV flag of camera configuration 2 and then reapplies the window settings.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.config.CameraConfig;

public final class ToggleFPVFunction2Action extends Function {

    public ToggleFPVFunction2Action() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleFPVFunction2";
    }

    @Override
    public final void execute(int player)
    {
        // The flag is read before it is written, so each press inverts it; applyWindowSettings
        // runs after the write and sees the new value.
        boolean fpvOn = CameraConfig.getInstance(2).getFpvOn();
        CameraConfig.getInstance(2).setFpvOn(!fpvOn);
        SimulatorApp.applyWindowSettings();    }
}
