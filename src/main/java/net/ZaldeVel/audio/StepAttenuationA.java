/*
 * Passes every argument, including the axis index, unchanged to ParameterCurve and adds no
 * behaviour of its own.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class StepAttenuationA extends ParameterCurve {
	
	public StepAttenuationA(Curve curve, boolean scaled, float volume, int axis, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, axis, ranged, minDistance, maxDistance, gated, threshold, holdTime);
	}
	
}
