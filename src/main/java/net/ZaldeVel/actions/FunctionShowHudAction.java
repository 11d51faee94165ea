/*
 * Arms the HUD attachment through the static HudDisplay.armAttach; FunctionToggleHudAction uses
 * the same pattern with requestSuspend.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.HudDisplay;

public final class FunctionShowHudAction extends Function {

    public FunctionShowHudAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "functionShowHud";
    }

    @Override
    public final void execute(int player)
    {
        {{
              // The returned instance is not kept; the call only comes before the static
              // armAttach.
              HudDisplay.getInstance();
              HudDisplay.armAttach();
            }
        }
    }
}
