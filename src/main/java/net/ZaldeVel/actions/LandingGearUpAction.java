/*
 * Moves the view's landing gear with a direction of +1, the opposite of LandingGearDownAction's
 * -1.
 */
package net.ZaldeVel.actions;

public final class LandingGearUpAction extends Function {

    public LandingGearUpAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "landingGearUp";
    }

    @Override
    public final void execute(int player)
    {
        view.moveLandingGear(1.0F);
    }
}
