/*
 * Action named hideSlipMeter; executing it, whatever the player number, asks the RadarOverlay
 * singleton to hide itself. The superclass receives false, true.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.RadarOverlay;

/**
 * Hides the slip meter.
 */
public final class ToggleFlightControlsAction extends Function {

    public ToggleFlightControlsAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "hideSlipMeter";
    }

    @Override
    public final void execute(int player)
    {
        RadarOverlay.getInstance().requestHide();
    }
}
