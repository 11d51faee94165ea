/*
 * Attenuation that feeds the inherited evaluate the elapsed time, the input's remaining field and
 * its distance; every setting goes to Attenuation as given.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class SpeedAttenuation extends Attenuation {

	@Override
	public final float attenuate(AttenuationInput input) {
		return evaluate(input.elapsedTime,input.remaining,input.distance);
	}

	public SpeedAttenuation(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
	}

}
