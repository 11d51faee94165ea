/*
 * Asks the shared ReplayController to stop, ignoring down. The function is flagged stateful but
 * not repeatable, so the registry lists it only in the stateful sublist.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ReplayController;

public final class HideAltimeter extends Function {

    public HideAltimeter() {
        super(false, true);
    }

    @Override
    public final String getName() {
        return "hideAltimeter";
    }

    @Override
    public final void execute(int down) {
        ReplayController instance = ReplayController.getInstance();
        instance.requestStop();
    }

}
