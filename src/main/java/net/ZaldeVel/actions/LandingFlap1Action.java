/*
 * Sets the view's landing flap directly to position 1; LandingFlap2Action and LandingFlap3Action
 * select positions 2 and 3.
 */
package net.ZaldeVel.actions;

public final class LandingFlap1Action extends Function {

    public LandingFlap1Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "landingFlap1";
    }

    @Override
    public final void execute(int player)
    {
        view.setLandingFlap(1);
    }
}
