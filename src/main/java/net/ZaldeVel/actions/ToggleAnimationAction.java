/*
 * Toggles the view's animation through toggleAnimation; AnimationUpAction and AnimationDownAction
 * step it instead.
 */
package net.ZaldeVel.actions;

public final class ToggleAnimationAction extends Function {

    public ToggleAnimationAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "toggleAnimation";
    }

    @Override
    public final void execute(int player)
    {
        view.toggleAnimation();
    }
}
