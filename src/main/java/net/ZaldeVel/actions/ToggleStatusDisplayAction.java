package net.ZaldeVel.actions;

public final class ToggleStatusDisplayAction extends Function {

    public ToggleStatusDisplayAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleStatusDisplay";
    }

    @Override
    public final void execute(int player)
    {
        // Shows or hides the status display of the view, depending on its current state.
        view.toggleStatusDisplay();
    }
}
