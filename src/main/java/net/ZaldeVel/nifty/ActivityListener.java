/*
 * Callback interface whose single method receives an active or inactive flag.
 */
package net.ZaldeVel.nifty;

public interface ActivityListener
{

	public abstract void setActive(boolean active);

}
