/*
 * Opens the scene selection menu on the shared SelectionMenus instance. In online client and
 * training-with-objects modes it returns without doing anything.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.menu.SelectionMenus;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;

public final class SceneSelectionAction extends Function {

    public SceneSelectionAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "sceneSelection";
    }

    @Override
    public final void execute(int player)
    {
        // Online server mode is not blocked here, unlike in PlayAction and RecordAction.
        if ((ModeManager.getInstance().getMode() == AppMode.ONLINE_CLIENT) ||
            (ModeManager.getInstance().getMode() == AppMode.TRAINING_WITH_OBJECTS)) {
            return;
        }
        { SelectionMenus.getInstance().showSceneSelection();
        return;
        }
    }
}
