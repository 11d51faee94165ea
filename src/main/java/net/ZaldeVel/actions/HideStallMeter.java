package net.ZaldeVel.actions;

import net.ZaldeVel.hud.StallMeterOverlay;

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
        StallMeterOverlay.hide();
    }
}
