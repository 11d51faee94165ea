/*
 * Asks ThrottleController to finish through the static requestFinish, after a getInstance call
 * whose result is discarded. It pairs with ShowDetailDisplayAction's requestStart.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ThrottleController;

public final class ToggleDetailDisplayAction extends Function {

    public ToggleDetailDisplayAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleDetailDisplay";
    }

    @Override
    public final void execute(int player1)
    {
        {{
              ThrottleController.getInstance();
              ThrottleController.requestFinish();
            }
        }
    }
}
