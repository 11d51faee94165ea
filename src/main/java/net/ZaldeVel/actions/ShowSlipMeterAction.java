/*
 * Asks the shared RadarOverlay to show, whatever its current state. ToggleSlipMeterAction checks
 * isShowing first and hides the overlay when it is already shown.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.RadarOverlay;

public final class ShowSlipMeterAction extends Function {

    public ShowSlipMeterAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showSlipMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              RadarOverlay.getInstance().requestShow();
            }
        }
    }
}
