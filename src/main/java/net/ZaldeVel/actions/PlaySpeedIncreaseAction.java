/*
 * Raises the play speed of the shared ActiveSelection; increasePlaySpeed decides the step, and
 * PlaySpeedNormalAction restores the normal speed.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.recorder.ActiveSelection;

public final class PlaySpeedIncreaseAction extends Function {

    public PlaySpeedIncreaseAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "playSpeedIncrease";
    }

    @Override
    public final void execute(int player)
    {
        ActiveSelection.getInstance().increasePlaySpeed();
    }
}
