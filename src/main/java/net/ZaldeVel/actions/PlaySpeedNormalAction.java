/*
 * Returns the shared ActiveSelection to its normal play speed through resetPlaySpeed, undoing any
 * increase or decrease made by the other speed actions.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.recorder.ActiveSelection;

public final class PlaySpeedNormalAction extends Function {

    public PlaySpeedNormalAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "playSpeedNormal";
    }

    @Override
    public final void execute(int player)
    {
        ActiveSelection.getInstance().resetPlaySpeed();
    }
}
