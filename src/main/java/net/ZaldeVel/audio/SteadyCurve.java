/*
 * Attenuation that feeds the distance itself to the curve and to the range check, so ranged output
 * is zero outside [minDistance, maxDistance].
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class SteadyCurve extends Attenuation {
	
	@Override
	public final float attenuate(AttenuationInput input) {
		return evaluate(input.elapsedTime,input.distance,input.distance);
	}
	
	public SteadyCurve(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
	}
	
}
