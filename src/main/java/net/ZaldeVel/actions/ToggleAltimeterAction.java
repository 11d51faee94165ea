/*
 * Requests a fade from ReplayController through the static requestFade, after a getInstance call
 * whose result is dropped. ShowAltimeterAction arms the same controller instead.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ReplayController;

public final class ToggleAltimeterAction extends Function {

    public ToggleAltimeterAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleAltimeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              ReplayController.getInstance();
              ReplayController.requestFade();
            }
        }
    }
}
