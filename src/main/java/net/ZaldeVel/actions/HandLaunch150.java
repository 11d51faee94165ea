/*
 * Calls launch on the view with 150.0 whatever down is. It is the same action as HandLaunch with a
 * larger argument.
 */
package net.ZaldeVel.actions;

public final class HandLaunch150 extends Function {

    public HandLaunch150() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "handLaunch150";
    }

    @Override
    public final void execute(int down) {
        view.launch(150.0f);
    }

}
