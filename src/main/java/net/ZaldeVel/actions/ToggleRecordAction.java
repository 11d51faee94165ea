/*
 * Action named landingFlap0; executing it sets the landing flap of the inherited view to 0,
 * whatever the player number.
 */
package net.ZaldeVel.actions;

/**
 * Retracts the landing flaps to position 0.
 */
public final class ToggleRecordAction extends Function {

    public ToggleRecordAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "landingFlap0";
    }

    @Override
    public final void execute(int player)
    {
        view.setLandingFlap(0);
    }
}
