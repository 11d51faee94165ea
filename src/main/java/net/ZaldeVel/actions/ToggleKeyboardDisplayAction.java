/*
 * Asks FlightStateController to suspend through the static requestSuspend, after a getInstance
 * call whose result is not used. No player or mode check is made.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.FlightStateController;

public final class ToggleKeyboardDisplayAction extends Function {

    public ToggleKeyboardDisplayAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleKeyboardDisplay";
    }

    @Override
    public final void execute(int player)
    {
        {{
              FlightStateController.getInstance();
              FlightStateController.requestSuspend();
            }
        }
    }
}
