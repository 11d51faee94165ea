/*
 * Recalibrates the view's helicopter through recalibrateHelicopter; the player index passed in is
 * not used.
 */
package net.ZaldeVel.actions;

public final class TailCrashAction extends Function {

    public TailCrashAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "tailCrash";
    }

    @Override
    public final void execute(int player)
    {
        view.recalibrateHelicopter();
    }
}
