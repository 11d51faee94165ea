package net.ZaldeVel.physics.rotor;

/**
 * A rotor-driven body; the training modes set its rotor back to the nominal speed.
 */
public interface RotorEntity {

	void resetRotorSpeed();
}
