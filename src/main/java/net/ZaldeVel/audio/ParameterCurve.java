/*
 * Attenuation that feeds the inherited evaluate one velocity component, chosen by axis, together
 * with the elapsed time and the distance.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

/** The curve input is the speed along one axis (0: X, 1: Y, 2: Z). */
public class ParameterCurve extends Attenuation {
	private final int axis;

	public ParameterCurve(Curve curve, boolean scaled, float volume, int axis, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
		this.axis = axis;
	}

	@Override
	public final float attenuate(AttenuationInput input) {
		// Any axis other than 0 or 1 falls through to Z, so axis 5 reads Z; the sign is kept,
		// unlike in RotationAttenuation.
		float n = axis == 0 ? input.velocity.getX() : axis == 1 ? input.velocity.getY() : input.velocity.getZ();
		return evaluate(input.elapsedTime, n, input.distance);
	}
}
