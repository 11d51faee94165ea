package net.ZaldeVel.ui;

import net.ZaldeVel.camera.FlightStateController;
import net.ZaldeVel.camera.TimedEffect;

final class RefreshAction extends TimedEffect {
    /**
     * The delay and popup arguments are ignored; the base class always gets 5.
     */
    RefreshAction(ControllerSetupPopup popup, int delay) {
        super(5);
    }

    @Override
    public final boolean tick() {
        // Resets and refreshes the flight state only when state is 1; it returns true on every
        // tick.
        if (state == 1) {
            FlightStateController.requestRemove();
            FlightStateController.armAttach();
        }
        return true;
    }
}
