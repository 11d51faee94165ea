/*
 * Maps an input through a Curve and multiplies by gainValue, which is forced to 1 when not scaled.
 * Subclasses decide which computeGain argument feeds the curve.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public abstract class GainCurve {
	private Curve curve;
	private float gainValue;
	final boolean scaled;

	public abstract float computeGain(float tpf, float input, float height);
	
	public GainCurve(Curve curve, boolean scaled, float gainValue) {
		this.curve = curve;	
		this.scaled = scaled;
		this.gainValue = scaled?gainValue:1.0f;
	}
	
	protected final float applyCurve(float input) {
		return gainValue*curve.evaluate(input);		
	}

}
