/*
 * Flips the shared TrackOverlay between shown and hidden.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.TrackOverlay;

public final class ToggleStallMeterAction extends Function {

    public ToggleStallMeterAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleStallMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              TrackOverlay instance = TrackOverlay.getInstance();
              // The instance is fetched once and asked isShowing: a shown overlay gets
              // requestHide, otherwise it gets requestShow, as ToggleSlipMeterAction does for
              // RadarOverlay.
              if (instance.isShowing()) instance.requestHide(); else instance.requestShow();
            }
        }
    }
}
