/*
 * Flips the FPV flag of camera configuration 1 and then reapplies the window settings.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.config.CameraConfig;

public final class ToggleFPVFunctionAction extends Function {

    public ToggleFPVFunctionAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleFPVFunction";
    }

    @Override
    public final void execute(int player)
    {
        // The current value is read first and its negation is stored, so each press inverts it;
        // applyWindowSettings comes last and sees the new value.
        boolean fpvOn = CameraConfig.getInstance(1).getFpvOn();
        CameraConfig.getInstance(1).setFpvOn(!fpvOn);
        SimulatorApp.applyWindowSettings();    }
}
