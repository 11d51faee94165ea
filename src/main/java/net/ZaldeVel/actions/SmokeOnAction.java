/*
 * Sets the view's smoke to 1; the second argument is true only when the acting player has index 0.
 */
package net.ZaldeVel.actions;

public final class SmokeOnAction extends Function {

    public SmokeOnAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "smokeOn";
    }

    @Override
    public final void execute(int player)
    {
        view.setSmoke(1.0F, player == 0);
    }
}
