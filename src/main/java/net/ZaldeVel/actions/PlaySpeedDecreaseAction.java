/*
 * Lowers the play speed of the shared ActiveSelection; decreasePlaySpeed decides the size of the
 * step and any lower bound.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.recorder.ActiveSelection;

public final class PlaySpeedDecreaseAction extends Function {

    public PlaySpeedDecreaseAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "playSpeedDecrease";
    }

    @Override
    public final void execute(int player)
    {
        ActiveSelection.getInstance().decreasePlaySpeed();
    }
}
