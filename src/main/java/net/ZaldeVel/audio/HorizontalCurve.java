/*
 * Attenuation driven by horizontal distance from the origin, sqrt(x²+z²) of the input position; a
 * position of (3, 9, 4) gives 5.
 */
package net.ZaldeVel.audio;

import com.jme3.math.FastMath;

import net.ZaldeVel.curve.Curve;

public final class HorizontalCurve extends Attenuation {
	
	@Override
	public final float attenuate(AttenuationInput input) {
		float n = FastMath.sqrt(input.position.getX()*input.position.getX()+input.position.getZ()*input.position.getZ());
		return evaluate(input.elapsedTime,n,input.distance);
	}

	public HorizontalCurve(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		super(curve, scaled, volume, ranged, minDistance, maxDistance, gated, threshold, holdTime);
		// Called on the passed Curve object itself, not on a copy.
		curve.setMin(25f/90f);
	}
	
}
