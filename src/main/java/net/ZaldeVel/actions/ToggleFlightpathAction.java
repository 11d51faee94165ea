/*
 * Flips the layer of the shared SelectionMenus through toggleLayer, whereas ShowFlightpathAction
 * only turns it on with setLayer(true).
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class ToggleFlightpathAction extends Function {

    public ToggleFlightpathAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleFlightpath";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().toggleLayer();
    }
}
