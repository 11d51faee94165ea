/*
 * Sets the view's landing flap directly to position 2, whereas NextLandingFlapAction steps on from
 * the current position.
 */
package net.ZaldeVel.actions;

public final class LandingFlap2Action extends Function {

    public LandingFlap2Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "landingFlap2";
    }

    @Override
    public final void execute(int player)
    {
        view.setLandingFlap(2);
    }
}
