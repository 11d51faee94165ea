/*
 * Declares the queries a collider shape must answer beyond Collider: whether a point lies inside,
 * how deep a local point penetrates along a normal, edge indices, half extents and corners, tests
 * against a cylinder, a source point or four points, and weighted sampling.
 */
package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * A box-shaped collider: half extents, corners, edges and local penetration queries.
 */
public interface RopeShape extends Collider {
	public boolean intersect(Tuple3f source, float[] errorStream, int[] selectedNodes);
	
	public boolean contains(Tuple3f point);
	
	public float penetrationDepth(Tuple3f localPoint, Tuple3f normal);
	
	public int[] getEdgeIndices();
	
	public boolean intersectsCylinder(Vector3f center, Vector3f axis, float radius);
	
	public float[] getHalfExtents();
	
	public void getCorners(Vector3f[] corners);
	
	public float sampleAt(float[] weights, int[] samples, Vector3f excerpt);
	
	public boolean hitTest(Tuple3f vpA, Tuple3f vpB, Tuple3f vpC, Tuple3f vpD, Tuple3f worldPoint, Tuple3f
		worldPoint1, Tuple3f worldPoint2);
}
