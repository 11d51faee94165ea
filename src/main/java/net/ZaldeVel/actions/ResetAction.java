package net.ZaldeVel.actions;

import net.ZaldeVel.control.AppController;

/**
 * Resets the application through the application controller.
 */
public final class ResetAction extends Function {

    public ResetAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "reset";
    }

    @Override
    public final void execute(int player)
    {
        AppController.getInstance().reset();
    }
}
