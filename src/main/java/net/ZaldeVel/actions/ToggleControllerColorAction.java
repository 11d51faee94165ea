/*
 * Toggles the controller colour on the shared HelpOverlay, the overlay that ShowSticksAction
 * shows. Neither the player index nor the application mode affects the call.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HelpOverlay;

public final class ToggleControllerColorAction extends Function {

    public ToggleControllerColorAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleControllerColor";
    }

    @Override
    public final void execute(int player)
    {
        {{
              HelpOverlay.getInstance().toggleControllerColor();
            }
        }
    }
}
