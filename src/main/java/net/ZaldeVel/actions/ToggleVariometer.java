/*
 * Calls requestToggle on the shared AltitudeDisplay, ignoring down. The function is repeatable but
 * not stateful, so functionToStateful returns -1 for it.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.AltitudeDisplay;

public final class ToggleVariometer extends Function {

    public ToggleVariometer() {
        super(true, false);
    }

    @Override
    public final String getName() {
        return "toggleVariometer";
    }

    @Override
    public final void execute(int down) {
        AltitudeDisplay instance = AltitudeDisplay.getInstance();
        instance.requestToggle();
    }

}
