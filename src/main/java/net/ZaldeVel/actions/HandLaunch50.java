/*
 * Calls launch on the view with 50.0 whatever down is. It is the same action as HandLaunch with a
 * larger argument.
 */
package net.ZaldeVel.actions;

public final class HandLaunch50 extends Function {

    public HandLaunch50() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "handLaunch50";
    }

    @Override
    public final void execute(int down) {
        view.launch(50.0f);
    }

}
