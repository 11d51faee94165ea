/*
 * Calls stepTurretAndSway on the aircraft2 CameraController, ignoring down. The function is both
 * repeatable and stateful, so it appears in both registry sublists.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.aircraft2.CameraController;

public final class UnloadCargo extends Function {

    public UnloadCargo() {
        super(true, true);
    }

    @Override
    public final String getName() {
        return "unloadCargo";
    }

    @Override
    public final void execute(int down) {
        CameraController instance = CameraController.getInstance();
        instance.stepTurretAndSway();
    }

}
