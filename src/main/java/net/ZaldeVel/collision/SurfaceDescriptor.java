/*
 * Mutable holder of a label, three floats starting at zero, and a distance.
 */
package net.ZaldeVel.collision;

public final class SurfaceDescriptor
{
	
	public float values[];
	public float distance;
	public String label;
	
	public SurfaceDescriptor()
	{
		this.values = new float[3];
	}
	
}
