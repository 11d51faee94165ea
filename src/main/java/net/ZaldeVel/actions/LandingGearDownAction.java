/*
 * Moves the view's landing gear with a direction of -1; LandingGearUpAction passes +1 to move it
 * the other way.
 */
package net.ZaldeVel.actions;

public final class LandingGearDownAction extends Function {

    public LandingGearDownAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "landingGearDown";
    }

    @Override
    public final void execute(int player)
    {
        view.moveLandingGear(-1.0F);
    }
}
