/*
 * Resets the view through the shared SelectionMenus instance; nothing here depends on the player
 * index or the application mode.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class ResetAction extends Function {

    public ResetAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "reset";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().resetView();
    }
}
