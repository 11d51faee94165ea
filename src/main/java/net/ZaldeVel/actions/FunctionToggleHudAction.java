package net.ZaldeVel.actions;

import net.ZaldeVel.hud.HudOverlay;

/**
 * Toggles the HUD overlay, creating it first if needed; functionShowHud only ever shows it.
 */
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
              HudOverlay.ensureCreated();
              HudOverlay.toggle();
            }
        }
    }
}
