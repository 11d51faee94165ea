/*
 * Attenuation whose curve input is the Y component of the input position, so (2, 7, 1) feeds 7 to
 * the curve, with distance kept for the range check.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class VerticalCurve extends Attenuation {
	
	@Override
	public final float attenuate(AttenuationInput input) {
		float n = input.position.getY();
		return evaluate(input.elapsedTime,n,input.distance);
	}
	
	public VerticalCurve(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
	}
	
}
