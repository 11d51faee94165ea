/*
 * Triggers the shared ThrottledOverlayReset for the acting player. In online client, online server
 * and training-with-objects modes it returns at once.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.ThrottledOverlayReset;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;

public final class RecordAction extends Function {

    public RecordAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "record";
    }

    @Override
    public final void execute(int player)
    {
        // This is the same three-mode guard as in PlayAction, so both actions are unavailable in
        // the same modes.
        if ((ModeManager.getInstance().getMode() == AppMode.ONLINE_CLIENT) ||
            (ModeManager.getInstance().getMode() == AppMode.ONLINE_SERVER) ||
            (ModeManager.getInstance().getMode() == AppMode.TRAINING_WITH_OBJECTS)) {
            return;
        }
        { ThrottledOverlayReset.getInstance().trigger(player);
        return;
        }
    }
}
