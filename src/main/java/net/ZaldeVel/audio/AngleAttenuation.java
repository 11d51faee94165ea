/*
 * Attenuation that feeds the inherited evaluate the elapsed time, the input's smoothedSpeed field
 * and its distance.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class AngleAttenuation extends Attenuation {

	@Override
	public final float attenuate(AttenuationInput input) {
		return evaluate(input.elapsedTime,input.smoothedSpeed,input.distance);
	}

	/**
	 * Every curve, range, gate and hold setting goes to Attenuation exactly as given.
	 */
	public AngleAttenuation(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
	}

}
