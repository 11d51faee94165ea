package net.ZaldeVel.physics.rotor;

/**
 * A body that hands out a vector by its three components, e.g. the bending of its rotor.
 */
public interface Vector3Source {

	float getAxisX();

	float getAxisY();

	float getAxisZ();
}
