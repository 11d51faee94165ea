/*
 * Calls setLayer(false) on the shared SelectionMenus, ignoring down. The function is stateful but
 * not repeatable, so the registry offers it only in its stateful sublist.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class HideFlightpath extends Function {

    public HideFlightpath() {
        super(false, true);
    }

    @Override
    public final String getName() {
        return "hideFlightpath";
    }

    @Override
    public final void execute(int down) {
        SelectionMenus instance = SelectionMenus.getInstance();
        instance.setLayer(false);
    }

}
