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
        // Toggles the matrix view, always passing false.
        view.toggleMatrix(false);
    }
}
