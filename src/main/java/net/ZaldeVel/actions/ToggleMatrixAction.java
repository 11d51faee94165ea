package net.ZaldeVel.actions;

public final class ToggleMatrixAction extends Function {

    public ToggleMatrixAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleMatrix";
    }

    @Override
    public final void execute(int player)
    {
        // Toggles the debug grid; false lets a new one be built.
        view.updateGridOverlay(false);
    }
}
