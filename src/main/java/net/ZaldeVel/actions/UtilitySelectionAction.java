/*
 * Opens the utility selection menu on the shared SelectionMenus instance. In online client and
 * training-with-objects modes it returns without doing anything.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;

public final class UtilitySelectionAction extends Function {

    public UtilitySelectionAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "utilitySelection";
    }

    @Override
    public final void execute(int player)
    {
        // This is the same two-mode guard as in SceneSelectionAction; online server mode is still
        // allowed.
        if ((ModeManager.getInstance().getMode() == AppMode.ONLINE_CLIENT) ||
            (ModeManager.getInstance().getMode() == AppMode.TRAINING_WITH_OBJECTS)) {
            return;
        }
        { SelectionMenus.getInstance().showUtilitySelection();
        return;
        }
    }
}
