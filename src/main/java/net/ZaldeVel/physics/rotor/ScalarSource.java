/*
 * Hands out one float, the bounding radius of the implementing body.
 */
package net.ZaldeVel.physics.rotor;

public interface ScalarSource {

	float getBoundingRadius();
}
