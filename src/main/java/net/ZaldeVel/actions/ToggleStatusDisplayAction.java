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
        // Steps the status display to its next view mode.
        view.cycleViewMode();
    }
}
