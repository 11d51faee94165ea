/*
 * Arms the replay controller through the static ReplayController.arm; ToggleAltimeterAction calls
 * requestFade on the same class instead.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ReplayController;

public final class ShowAltimeterAction extends Function {

    public ShowAltimeterAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showAltimeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              // The returned instance is dropped; only the static call that follows acts.
              ReplayController.getInstance();
              ReplayController.arm();
            }
        }
    }
}
