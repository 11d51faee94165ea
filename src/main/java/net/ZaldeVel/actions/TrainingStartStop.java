/*
 * Calls activateFirst on the CameraController from the aircraft2 package, ignoring down. Name
 * lookups must use the exact string that getName returns.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.aircraft2.CameraController;

public final class TrainingStartStop extends Function {

    public TrainingStartStop() {
        super(true, false);
    }

    @Override
    public final String getName() {
        return "traningStartStop";
    }

    @Override
    public final void execute(int down) {
        CameraController instance = CameraController.getInstance();
        instance.activateFirst();
    }

}
