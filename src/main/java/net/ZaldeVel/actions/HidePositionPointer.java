/*
 * Calls setMap(false) on the shared SelectionMenus, ignoring down. The function is stateful but
 * not repeatable, so it gets a stateful index but no repeatable one.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class HidePositionPointer extends Function {

    public HidePositionPointer() {
        super(false, true);
    }

    @Override
    public final String getName() {
        return "hidePositionPointer";
    }

    @Override
    public final void execute(int down) {
        SelectionMenus instance = SelectionMenus.getInstance();
        instance.setMap(false);
    }

}
