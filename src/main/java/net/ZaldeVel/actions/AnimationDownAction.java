/*
 * Steps the view's animation backward by passing -1 to stepAnimation; the player index is not
 * used.
 */
package net.ZaldeVel.actions;

public final class AnimationDownAction extends Function {

    public AnimationDownAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "animationDown";
    }

    @Override
    public final void execute(int player)
    {
        view.stepAnimation(-1.0F);
    }
}
