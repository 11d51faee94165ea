/*
 * Calls releaseE on the shared CameraController while its script mode is set, which pairs with
 * FunctionReplayAction's triggerE. Outside script mode the call is skipped.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.aircraft2.CameraController;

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
        if ( CameraController.getInstance().isModeSet(CameraController.MODE_SCRIPT) )
            CameraController.getInstance().releaseE();
    }
}
