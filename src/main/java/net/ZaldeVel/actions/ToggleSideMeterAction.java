package net.ZaldeVel.actions;

import net.ZaldeVel.hud.SideMeterOverlay;

/**
 * Toggles the side meter overlay, creating it first if needed before toggling it.
 */
public final class ToggleSideMeterAction extends Function {

    public ToggleSideMeterAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleSideMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              SideMeterOverlay.ensureCreated();
              SideMeterOverlay.toggle();
            }
        }
    }
}
