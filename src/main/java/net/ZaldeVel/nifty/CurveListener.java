/*
 * Callback interface for setting a point's value, enabled flag or selection by index.
 */
package net.ZaldeVel.nifty;

public interface CurveListener
{

	public abstract void setPointValue(int i, int j);

	public abstract void setPointEnabled(int i, boolean flag);

	public abstract void setSelectedPoint(int i);
}
