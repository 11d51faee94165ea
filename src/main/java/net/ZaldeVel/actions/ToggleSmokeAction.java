/*
 * Toggles the view's smoke through toggleSmoke, whereas SmokeOnAction sets it to 1 for the acting
 * player.
 */
package net.ZaldeVel.actions;

public final class ToggleSmokeAction extends Function {

    public ToggleSmokeAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleSmoke";
    }

    @Override
    public final void execute(int player)
    {
        view.toggleSmoke();
    }
}
