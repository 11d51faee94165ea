package net.ZaldeVel.physics.rotor;

/** A body that gives off smoke, from the emitters of its model file. */
public interface SmokeSource {

	/**
	 * Its contents are replaced each time the list is loaded.
	 */
	SmokeEmitterList getSmokeEmitters();
}
