/*
 * Attenuation whose curve input is the height field of AttenuationInput. Distance is used only for
 * the range check and elapsedTime as the frame step.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class IndexCurve extends Attenuation{
	
	@Override
	public final float attenuate(AttenuationInput input) {
		return evaluate(input.elapsedTime,input.height,input.distance);
	}
	
	public IndexCurve(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
	}

}
