/*
 * Calls triggerD on the shared CameraController, but only while its top mode is set. The replay
 * actions check script mode instead. In any other mode nothing happens.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.aircraft2.CameraController;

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
        if ( CameraController.getInstance().isModeSet(CameraController.MODE_TOP) )
           CameraController.getInstance().triggerD();
    }
}
