/*
 * Calls launch on the view with 100.0 whatever down is. It is the same action as HandLaunch with a
 * larger argument.
 */
package net.ZaldeVel.actions;

public final class HandLaunch100 extends Function {

    public HandLaunch100() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "handLaunch100";
    }

    @Override
    public final void execute(int down) {
        view.launch(100.0f);
    }

}
