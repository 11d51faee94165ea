/*
 * Asks the HUD to suspend through the static HudDisplay.requestSuspend. It first calls
 * HudDisplay.getInstance, whose return value is dropped. The player index is not used.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HudDisplay;

public final class FunctionToggleHudAction extends Function {

    public FunctionToggleHudAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "functionToggleHud";
    }

    @Override
    public final void execute(int player)
    {
        {{
              HudDisplay.getInstance();
              HudDisplay.requestSuspend();
            }
        }
    }
}
