/*
 * Flips the map of the shared SelectionMenus through toggleMap, while ShowPositionPointerAction
 * only switches it on with setMap(true).
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class TogglePositionPointerAction extends Function {

    public TogglePositionPointerAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "togglePositionPointer";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().toggleMap();
    }
}
