package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Vector3f;

/**
 * ForceBuffer holds per-node forces that are added to the forces of a rope while it is active.
 */
public final class ForceBuffer {
	/**
	 * Allocates one zero vector per node for each array, so count must equal the rope's nodeCount
	 * for Rope to index them.
	 */
	public ForceBuffer(int nodeCount) {
		count = nodeCount;
		
		neighbourForces = new Vector3f[count];
		dampingForces = new Vector3f[count];
		
		for (int a = 0; a < count; a++) {
			neighbourForces[a] = new Vector3f();
			dampingForces[a] = new Vector3f();
		}
	}
	
	public Vector3f[] neighbourForces;
	public Vector3f[] dampingForces;
	
	/**
	 * Rope adds these forces only while this flag is set.
	 */
	public boolean active;
	
	// Number of nodes
	int count;
}
