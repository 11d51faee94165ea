/*
 * The three stages a load can be in, in declaration order.
 */
package net.ZaldeVel.camera;

public enum LoadPhase
{
	newAirport,
	loadBasicObjects,
	loadFlight
}
