/*
 * Action named hideStallMeter; executing it, for any player number, asks the TrackOverlay
 * singleton to hide itself. The superclass receives false, true.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.TrackOverlay;

/**
 * Hides the stall meter.
 */
public final class HideStallMeter extends Function {

    public HideStallMeter() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "hideStallMeter";
    }

    @Override
    public final void execute(int player)
    {
        TrackOverlay.getInstance().requestHide();
    }
}
