package net.ZaldeVel.actions;

import net.ZaldeVel.control.AppController;

/**
 * Makes the position pointer visible; unlike togglePositionPointer, it never hides it.
 */
public final class ShowPositionPointerAction extends Function {

    public ShowPositionPointerAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showPositionPointer";
    }

    @Override
    public final void execute(int player)
    {
        AppController.getInstance().setPositionPointerVisible(true);
    }
}
