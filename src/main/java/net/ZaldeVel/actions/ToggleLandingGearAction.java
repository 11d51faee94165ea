/*
 * Toggles the view's landing gear in one call. LandingGearUpAction and LandingGearDownAction
 * instead move it by +1 or -1.
 */
package net.ZaldeVel.actions;

public final class ToggleLandingGearAction extends Function {

    public ToggleLandingGearAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleLandingGear";
    }

    @Override
    public final void execute(int player)
    {
        view.toggleLandingGear();
    }
}
