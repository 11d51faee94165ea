/*
 * Mutable holder pairing a label with three floats, which start at zero.
 */
package net.ZaldeVel.collision;

public final class SurfaceData
{
	
	public float values[];
	public String label;
	
	public SurfaceData()
	{
		this.values = new float[3];
	}
	
}
