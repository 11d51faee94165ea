/*
 * Steps the view's animation forward through stepAnimation(1); AnimationDownAction does the same
 * with -1.
 */
package net.ZaldeVel.actions;

public final class AnimationUpAction extends Function {

    public AnimationUpAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "animationUp";
    }

    @Override
    public final void execute(int player)
    {
        view.stepAnimation(1.0F);
    }
}
