/*
 * GainCurve that feeds the input n straight through the curve, ignoring tpf and height.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public final class LinearGain extends GainCurve {
	
	@Override
	public final float computeGain(float tpf, float n, float height) {
		return applyCurve(n);
	}

	public LinearGain(Curve curve, boolean scaled, float gainValue) {
		super(curve, scaled, gainValue);
	}
	
}
