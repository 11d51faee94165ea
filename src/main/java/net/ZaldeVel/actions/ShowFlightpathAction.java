/*
 * Turns the selection menus' layer on with setLayer(true) instead of toggling it, so repeated
 * presses leave it on; ToggleFlightpathAction flips it.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class ShowFlightpathAction extends Function {

    public ShowFlightpathAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showFlightpath";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().setLayer(true);
    }
}
