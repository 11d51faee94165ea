/*
 * Takes a screenshot through view.takeScreenshot; the player index plays no part.
 */
package net.ZaldeVel.actions;

public final class ScreenshotAction extends Function {

    public ScreenshotAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "screenshot";
    }

    @Override
    public final void execute(int player)
    {
        view.takeScreenshot();
    }
}
