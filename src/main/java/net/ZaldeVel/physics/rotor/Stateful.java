package net.ZaldeVel.physics.rotor;

/** A body whose simulation can be switched off (crashed, parked); it then sends no state. */
public interface Stateful {

	boolean isInactive();
}
