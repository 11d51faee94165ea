/*
 * Asks the shared HelpOverlay to show through requestShow. ToggleControllerColorAction works on
 * the same overlay to change its controller colour.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HelpOverlay;

public final class ShowSticksAction extends Function {

    public ShowSticksAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showSticks";
    }

    @Override
    public final void execute(int player)
    {
        {{
              HelpOverlay.getInstance().requestShow();
            }
        }
    }
}
