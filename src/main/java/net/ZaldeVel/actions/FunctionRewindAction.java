package net.ZaldeVel.actions;

import net.ZaldeVel.replay.ReplayController;

/**
 * Rewinds only when the replay controller allows REWIND, which is a separate check from REPLAY.
 */
public final class FunctionRewindAction extends Function {

    public FunctionRewindAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "functionRewind";
    }

    @Override
    public final void execute(int player)
    {
        if ( ReplayController.getInstance().isAllowed(ReplayController.REWIND) )
           ReplayController.getInstance().rewind();
    }
}
