/*
 * Calls toggleColor on the shared HelpOverlay on every call, ignoring down. The function is
 * repeatable only, so functionToStateful gives -1 for it.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HelpOverlay;

public final class ToggleSticksColor extends Function {

    public ToggleSticksColor() {
        super(true, false);
    }

    @Override
    public final String getName() {
        return "toggleSticksColor";
    }

    @Override
    public final void execute(int down) {
        HelpOverlay instance = HelpOverlay.getInstance();
        instance.toggleColor();
    }

}
