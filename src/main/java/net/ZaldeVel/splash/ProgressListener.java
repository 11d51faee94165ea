/*
 * Receives progress as a number of steps to add.
 */
package net.ZaldeVel.splash;

public interface ProgressListener
{
	public void advance(int steps);

}
