/*
 * Asks the shared ThrottleController to stop, ignoring down. The function is stateful but not
 * repeatable, so it appears in getLocalizedNames but not among the repeatable functions.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ThrottleController;

public final class HideDetailDisplay extends Function {

    public HideDetailDisplay() {
        super(false, true);
    }

    @Override
    public final String getName() {
        return "hideDetailDisplay";
    }

    @Override
    public final void execute(int down) {
        ThrottleController instance = ThrottleController.getInstance();
        instance.requestStop();
    }

}
