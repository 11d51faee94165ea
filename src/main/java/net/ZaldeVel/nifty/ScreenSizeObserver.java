/*
 * Callback interface whose newSize method receives four integer values.
 */
package net.ZaldeVel.nifty;

public interface ScreenSizeObserver
{

	public abstract void newSize(int i, int j, int k, int l);
}
