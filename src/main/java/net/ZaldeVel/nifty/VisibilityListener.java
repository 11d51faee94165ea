/*
 * Callback interface receiving chat and heli visibility flags for an index.
 */
package net.ZaldeVel.nifty;

public interface VisibilityListener
{

	public abstract void setChatVisible2(int index, boolean visible);

	public abstract void setHeliVisible2(int index, boolean visible);
}
