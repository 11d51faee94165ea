package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Tuple3f;

/**
 * Probe is a collider that measures a distance for a point.
 */
public interface Probe extends Collider {
	/**
	 * Returns the distance measured for the given point.
	 *
	 * @param worldPoint The world point.
	 * @return The distance.
	 */
	public float measureDistance(Tuple3f worldPoint);
}
