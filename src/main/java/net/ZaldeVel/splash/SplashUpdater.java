/*
 * Posted to the Swing event thread; shows or hides the window and, when showing, repaints it at
 * once.
 */
package net.ZaldeVel.splash;

final class SplashUpdater
	implements Runnable
{
	private SplashWindow					window;
    private final boolean					visible;

    SplashUpdater(SplashWindow sw, boolean visibility)
    {
        window = sw;
        visible = visibility;
    }

	@Override
    public final void run()
    {
		window.setVisible(visible);
    	if (visible)
    	{
    		window.update(window.getGraphics());
    	}
    }
}
