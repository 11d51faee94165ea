/*
 * Gain curve that ignores power and rpm and passes only the speed argument to the inherited
 * applyCurve.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class SpeedGainCurve extends GainCurve {

	@Override
	public final float computeGain(float power, float rpm, float speed) {
		return applyCurve(speed);
	}

	public SpeedGainCurve(Curve curve, boolean scaled, float gainValue) {
		super(curve, scaled, gainValue);
	}

}
