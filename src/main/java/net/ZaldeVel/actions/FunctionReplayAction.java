/*
 * Calls triggerE on the shared CameraController, but only while its script mode is set. In any
 * other camera mode the action does nothing. FunctionReplaySaveAction releases the same E.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.aircraft2.CameraController;

public final class FunctionReplayAction extends Function {

    public FunctionReplayAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "functionReplay";
    }

    @Override
    public final void execute(int player)
    {
        if ( CameraController.getInstance().isModeSet(CameraController.MODE_SCRIPT) )
           CameraController.getInstance().triggerE();
    }
}
