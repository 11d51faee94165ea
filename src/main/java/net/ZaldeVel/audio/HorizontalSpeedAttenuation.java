/*
 * Attenuation that feeds the inherited evaluate the elapsed time, the horizontal speed and the
 * distance, so the velocity's Y component has no effect.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class HorizontalSpeedAttenuation extends Attenuation {

	@Override
	public final float attenuate(AttenuationInput input) {
		// The X and Z components give the speed across the ground plane: velocity (3, 9, 4) gives
		// 5.
		return evaluate(input.elapsedTime,(float) Math.sqrt(input.velocity.getX()*input.velocity.getX()+input.velocity.getZ()*input.velocity.getZ()),input.distance);
	}

	public HorizontalSpeedAttenuation(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
	}

}
