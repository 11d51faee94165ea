package net.ZaldeVel.actions;

public final class ToggleColorAction extends Function {

    public ToggleColorAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleColor";
    }

    @Override
    public final void execute(int player)
    {
        // Switches the colour of the helicopter display.
        view.getHeliDisplay().toggleColor();
    }
}
