/*
 * Triggers the shared ThrottledOverlayUpdate for the acting player. In online client, online
 * server and training-with-objects modes it returns without doing anything.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.ThrottledOverlayUpdate;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;

public final class PlayAction extends Function {

    public PlayAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "play";
    }

    @Override
    public final void execute(int player)
    {
        // The mode is fetched again for each comparison; RecordAction blocks the same three modes.
        if ((ModeManager.getInstance().getMode() == AppMode.ONLINE_CLIENT) ||
            (ModeManager.getInstance().getMode() == AppMode.ONLINE_SERVER) ||
            (ModeManager.getInstance().getMode() == AppMode.TRAINING_WITH_OBJECTS)) {
            return;
        }
        { ThrottledOverlayUpdate.getInstance().trigger(player);
        return;
        }
    }
}
