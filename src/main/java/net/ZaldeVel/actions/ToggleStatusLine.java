/*
 * Reads isShowing on the shared FpsOverlay and requests the opposite state, so each call flips the
 * overlay. The function is repeatable but not stateful, so getLocalizedNames leaves it out.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.FpsOverlay;

public final class ToggleStatusLine extends Function {

    public ToggleStatusLine() {
        super(true,false);
    }

    @Override
    public final String getName() {
        return "toggleStatusLine";
    }

    @Override
    public final void execute(int down) {
        FpsOverlay instance = FpsOverlay.getInstance();
        if (instance.isShowing()) instance.requestHide(); else instance.requestShow();
    }

}
