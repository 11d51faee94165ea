/*
 * Flips the shared Turbulence with toggleEnabled and writes the state it returns into
 * EnvironmentSettings as windActive. After every call the setting therefore matches the turbulence
 * state rather than being toggled on its own.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.config.EnvironmentSettings;

public final class ToggleWind extends Function {

    public ToggleWind() {
        super(true, false);
    }

    @Override
    public final String getName() {
        return "toggleWind";
    }

    @Override
    public final void execute(int down) {
        Turbulence instance = Turbulence.getInstance();
        boolean newStatus = instance.toggleEnabled();
        EnvironmentSettings environment = EnvironmentSettings.getInstance();
        environment.setWindActive(newStatus);
    }

}
