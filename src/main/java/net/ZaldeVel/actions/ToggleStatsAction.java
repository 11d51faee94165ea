/*
 * Action named hideVariometer; executing it, for any player number, asks the AltitudeDisplay
 * singleton to hide itself. The superclass receives false, true.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.AltitudeDisplay;

/**
 * Hides the variometer.
 */
public final class ToggleStatsAction extends Function {

    public ToggleStatsAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "hideVariometer";
    }

    @Override
    public final void execute(int player)
    {
        AltitudeDisplay.getInstance().requestHide();
    }
}
