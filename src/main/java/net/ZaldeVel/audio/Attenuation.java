/*
 * Turns a chosen input into a gain through a Curve: subclasses pick the input from an
 * AttenuationInput and call evaluate. Evaluate can zero the result outside [minDistance,
 * maxDistance]. When gated, it holds full volume for holdTime once the curve has stayed above 0.95
 * for threshold seconds.
 */
package net.ZaldeVel.audio;

import net.ZaldeVel.curve.Curve;

public abstract class Attenuation {
	private Curve curve;
	private float volume;
	private float minDistance;
	private float maxDistance;
	private float holdCounter;
	private float holdTime;
	private float threshold;
	private float remaining;
	final boolean scaled;
	private boolean gated;
	private boolean ranged;
	
	public abstract float attenuate(AttenuationInput input);
	
	public Attenuation(Curve curve, boolean scaled, float volume, boolean ranged, float minDistance, float maxDistance, boolean gated, float threshold, float holdTime) {
		
		this.curve = curve;
		this.scaled = scaled;
		// Unscaled attenuations use volume 1.
		this.volume = scaled?volume:1.0f;
		this.ranged = ranged;
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
		this.gated = gated;
		this.threshold = threshold;
		this.holdTime = holdTime;
		
		this.holdCounter = 0.0f;
		this.remaining = 0.0f;
	}

	protected final float evaluate(float tpf, float input, float distance) {
		float gain = input;
		if(gated) {
			if(ranged) {
				// When the gate is ranged, the curve value is compared against 0.95 only inside
				// the range.
				if(distance<minDistance || distance>maxDistance) gain = 0;
				else gain = curve.evaluate(input);
			} else {gain = curve.evaluate(input);}
			
			// Capping at threshold makes the counter reach it exactly. With threshold 0.3 and tpf
			// 0.1, the third frame above 0.95 restarts the hold. A threshold of 0 opens the gate
			// every frame.
			if(gain>0.95f) {
				holdCounter+=tpf;
				holdCounter = Float.min(holdCounter, threshold);
			} else {
				holdCounter = 0f;
			}
			
			if(holdCounter>=threshold) remaining = holdTime;
			
			if(remaining>0) {
				remaining-=tpf;
				return this.volume;
			}
			
			else return 0;
			
		} else {
			if(ranged) {
				if(distance<minDistance || distance>maxDistance) return 0;
			}
		}
		
		return this.volume*curve.evaluate(input);
	}

}
