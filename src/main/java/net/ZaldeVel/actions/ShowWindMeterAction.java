/*
 * Asks FlightController to start through its static requestStart, after a getInstance call whose
 * result is not kept. The player index has no effect.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.FlightController;

public final class ShowWindMeterAction extends Function {

    public ShowWindMeterAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showWindMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              FlightController.getInstance();
              FlightController.requestStart();
            }
        }
    }
}
