/*
 * Declares a resettable actuator that maps four values and three flags to an output.
 */
package net.ZaldeVel.rotor;

public interface ForceActuator extends Impairable {
	public void reset();
	public float evaluate( float firstValue, float secondValue, float thirdValue, float fourthValue,
			boolean firstFlag, boolean secondFlag, boolean thirdFlag);
	public float getOutput();
	public boolean isActive();
}
