/*
 * Calls launch on the view with 0.0 whatever down is. The HandLaunch50, HandLaunch100 and
 * HandLaunch150 variants differ only in that argument.
 */
package net.ZaldeVel.actions;

public final class HandLaunch extends Function {

    public HandLaunch() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "handLaunch";
    }

    @Override
    public final void execute(int down) {
        view.launch(0.0f);
    }

}
