package net.ZaldeVel.geometry.kernel;

import java.util.List;

import org.openmali.vecmath2.Tuple3f;

/**
 * RopeState is a region of collision triangles with a centre and bounds.
 */
public interface RopeState {
	/**
	 * Triangles, centre, bounds (min/max x, y, z), squared bounding radius, friction, and whether
	 * the bounds are open below or above.
	 */
	public List getTriangles();
	
	public void getCenter(Tuple3f anchor);
	
	public float[] getBounds();
	
	public float getLength();
	
	public float getFriction();
	
	public boolean isOpenBelow();
	
	public boolean isOpenAbove();
}
