/*
 * Advances the view's landing flap to its next position and leaves the stepping rule to
 * view.nextLandingFlap.
 */
package net.ZaldeVel.actions;

public final class NextLandingFlapAction extends Function {

    public NextLandingFlapAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "nextLandingFlap";
    }

    @Override
    public final void execute(int player)
    {
        view.nextLandingFlap();
    }
}
