/*
 * Sets the view's landing flap directly to position 3 through setLandingFlap; the player index is
 * not used.
 */
package net.ZaldeVel.actions;

public final class LandingFlap3Action extends Function {

    public LandingFlap3Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "landingFlap3";
    }

    @Override
    public final void execute(int player)
    {
        view.setLandingFlap(3);
    }
}
