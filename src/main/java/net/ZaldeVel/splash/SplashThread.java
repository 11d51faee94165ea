/*
 * Builds a splash window, then starts itself as a thread.
 */
package net.ZaldeVel.splash;

public final class SplashThread
	extends Thread
{
    public SplashWindow						splash;

    public SplashThread()
    {
    	splash = new SplashWindow();
    	start();
    }
}
