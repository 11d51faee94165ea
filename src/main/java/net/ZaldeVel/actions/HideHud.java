/*
 * Calls requestRemove on the shared HudDisplay, ignoring down. It is registered under the name
 * functionHideHud and is stateful but not repeatable.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HudDisplay;

/**
 * Turn off the HUD.
 */
public final class HideHud extends Function {

    public HideHud() {
        super(false, true);
    }

    @Override
    public final String getName() {
        return "functionHideHud";
    }

    @Override
    public final void execute(int down) {
        HudDisplay instance = HudDisplay.getInstance();
        instance.requestRemove();
    }
}
