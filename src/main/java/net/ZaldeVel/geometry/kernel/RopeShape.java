package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Collider shape with per-node data used in rope collision handling.
 */
public interface RopeShape extends Collider {
	/**
	 * Collider queries and per-node data arrays used for rope collision handling.
	 */
	public boolean intersect(Tuple3f source, float[] errorStream, int[] selectedNodes);
	
	public boolean contains(Tuple3f point);
	
	public float distanceBetween(Tuple3f worldPointA, Tuple3f worldPointB);
	
	public int[] getIndices();
	
	public boolean clipSegment(Vector3f vertices2, Vector3f normals, float depth);
	
	public float[] getLengths();
	
	public void setForces(Vector3f[] velocities);
	
	/**
	 * Returns a value sampled from the shape using the given weights and sample indices.
	 */
	public float sampleAt(float[] weights, int[] samples, Vector3f excerpt);
	
	public boolean hitTest(Tuple3f vpA, Tuple3f vpB, Tuple3f vpC, Tuple3f vpD, Tuple3f worldPoint, Tuple3f
		worldPoint1, Tuple3f worldPoint2);
}
