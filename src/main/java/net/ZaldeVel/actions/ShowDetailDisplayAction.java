/*
 * Asks ThrottleController to start through its static requestStart, after a getInstance call whose
 * result is not used. ToggleDetailDisplayAction calls requestFinish on the same class.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ThrottleController;

public final class ShowDetailDisplayAction extends Function {

    public ShowDetailDisplayAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showDetailDisplay";
    }

    @Override
    public final void execute(int player1)
    {
        {{
              ThrottleController.getInstance();
              ThrottleController.requestStart();
            }
        }
    }
}
