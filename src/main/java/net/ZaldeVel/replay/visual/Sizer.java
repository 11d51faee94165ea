package net.ZaldeVel.replay.visual;

import net.ZaldeVel.physics.PhysicsBody;

/**
 * Strategy used to relate the size of a pool entry to some
 * aspect of the physics body process.
 *
 */
interface Sizer {
	/**
	 * Relates the size of the trail pool entry to a value.
	 * @param target the physics body to trace
	 * @return a value indicating the size of the entry where higher values
	 * mean that the body is bigger, smaller values mean that the body seems smaller
	 */
	float measure(PhysicsBody target);
}
