package net.ZaldeVel.ui;

import net.ZaldeVel.camera.HelpOverlay;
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
        // Hides and refreshes the sticks display only when state is 1; it returns true on every
        // tick.
        if (state == 1) {
            HelpOverlay.hide();
            HelpOverlay.refresh();
        }
        return true;
    }
}
