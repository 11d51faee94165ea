package net.ZaldeVel.actions;

import net.ZaldeVel.replay.ReplayController;

/**
 * Saves the replay only when the replay controller allows REPLAY, the same check as
 * functionReplay.
 */
public final class FunctionReplaySaveAction extends Function {

    public FunctionReplaySaveAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "functionReplaySave";
    }

    @Override
    public final void execute(int player)
    {
        if ( ReplayController.getInstance().isAllowed(ReplayController.REPLAY) )
            ReplayController.getInstance().saveReplay();
    }
}
