/*
 * Lowers the level held by the view's airport by 1 when down is 0 and by 5 for any other value. It
 * then stores the level that adjustLevel returns as the lightness in the shared
 * EnvironmentSettings, so the setting follows the airport.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.config.EnvironmentSettings;

public final class EnvironmentDarker extends Function {

    public EnvironmentDarker() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "environmentDarker";
    }

    @Override
    public final void execute(int down) {
        int newLightness;
        if (down == 0) {
            newLightness = view.getAirport().adjustLevel(-1);
        } else {
            newLightness = view.getAirport().adjustLevel(-5);
        }
        EnvironmentSettings instance = EnvironmentSettings.getInstance();
        instance.setLightness(newLightness);
    }
}
