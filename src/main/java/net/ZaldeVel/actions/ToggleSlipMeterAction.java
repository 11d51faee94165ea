/*
 * Flips the shared RadarOverlay between shown and hidden.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.RadarOverlay;

public final class ToggleSlipMeterAction extends Function {

    public ToggleSlipMeterAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleSlipMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              RadarOverlay instance = RadarOverlay.getInstance();
              // isShowing picks the request: a shown overlay gets requestHide, and a hidden one
              // gets requestShow.
              if (instance.isShowing()) instance.requestHide(); else instance.requestShow();
            }
        }
    }
}
