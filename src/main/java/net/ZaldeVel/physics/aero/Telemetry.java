package net.ZaldeVel.physics.aero;

/**
 * A body that reports its thrust range, spin rate and drag coefficient for the overlays and the
 * flight recorder.
 */
public interface Telemetry {

	/**
	 * This is the low end of the thrust range that getMaxThrust closes.
	 */
	float getMinThrust();

	float getMaxThrust();

	float getSpinRate();

	float getDragCoef();
}
