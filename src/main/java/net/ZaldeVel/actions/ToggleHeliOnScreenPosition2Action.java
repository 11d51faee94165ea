package net.ZaldeVel.actions;

public final class ToggleHeliOnScreenPosition2Action extends Function {

    public ToggleHeliOnScreenPosition2Action() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleHeliOnScreenPosition2";
    }

    @Override
    public final void execute(int player)
    {
        // Toggles the on-screen position of helicopter display 2.
        view.getHeliDisplay().toggleOnScreenPosition(2);
    }
}
