package net.ZaldeVel.actions;

public final class ToggleHeliOnScreenPositionAction extends Function {

    public ToggleHeliOnScreenPositionAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleHeliOnScreenPosition";
    }

    @Override
    public final void execute(int player)
    {
        // Toggles the on-screen position of helicopter display 1.
        view.getHeliDisplay().toggleOnScreenPosition(1);
    }
}
