/*
 * Turns the map on in the shared SelectionMenus with setMap(true), so repeated presses keep it on.
 * TogglePositionPointerAction flips it with toggleMap.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class ShowPositionPointerAction extends Function {

    public ShowPositionPointerAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showPositionPointer";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().setMap(true);
    }
}
