/*
 * Action named hideSticks; executing it, for any player number, asks the HelpOverlay singleton to
 * hide itself. The superclass receives false, true.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HelpOverlay;

/**
 * Hides the sticks display.
 */
public final class ToggleHelpAction extends Function {

    public ToggleHelpAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "hideSticks";
    }

    @Override
    public final void execute(int player)
    {
        HelpOverlay.getInstance().requestHide();
    }
}
