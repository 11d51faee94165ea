/*
 * Opens the airport selection menu through the shared SelectionMenus instance when the action
 * runs. In online client mode the action returns at once and does nothing.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;

public final class AirportSelectionAction extends Function {

    public AirportSelectionAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "airportSelection";
    }

    @Override
    public final void execute(int player)
    {
        if (ModeManager.getInstance().getMode() == AppMode.ONLINE_CLIENT) {
            return;
        }
        { SelectionMenus.getInstance().showAirportSelection();
        return;
        }
    }
}
