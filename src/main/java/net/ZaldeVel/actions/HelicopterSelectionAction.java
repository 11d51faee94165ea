/*
 * Opens the model selection menu on the shared SelectionMenus instance. Unlike the airport, scene
 * and utility selections, no application mode blocks it.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;

public final class HelicopterSelectionAction extends Function {

    public HelicopterSelectionAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "helicopterSelection";
    }

    @Override
    public final void execute(int player)
    {
        SelectionMenus.getInstance().showModelSelection();
    }
}
