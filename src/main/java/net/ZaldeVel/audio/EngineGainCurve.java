/*
 * Gain curve that ignores rpm and speed and passes only the power argument to the inherited
 * applyCurve.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class EngineGainCurve extends GainCurve {

	@Override
	public final float computeGain(float power, float rpm, float speed) {
		return applyCurve(power);
	}

	public EngineGainCurve(Curve curve, boolean scaled, float gainValue) {
		super(curve, scaled, gainValue);
	}

}
