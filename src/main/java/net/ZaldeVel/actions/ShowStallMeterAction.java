/*
 * Asks the shared TrackOverlay to show without checking whether it is already showing.
 * ToggleStallMeterAction checks isShowing to choose between show and hide.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.TrackOverlay;

public final class ShowStallMeterAction extends Function {

    public ShowStallMeterAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showStallMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              TrackOverlay.getInstance().requestShow();
            }
        }
    }
}
