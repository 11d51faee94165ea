/*
 * Flips the shared HelpOverlay with toggle on every call, ignoring down. The function is
 * repeatable but not stateful, so it is missing from the stateful sublist.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HelpOverlay;

public final class ToggleSticks extends Function {

    public ToggleSticks() {
        super(true,false);
    }

    @Override
    public final String getName() {
        return "toggleSticks";
    }

    @Override
    public final void execute(int down) {
        HelpOverlay instance = HelpOverlay.getInstance();
        instance.toggle();
    }

}
