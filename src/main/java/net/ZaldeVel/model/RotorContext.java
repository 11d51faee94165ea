/*
 * Inputs that RotorModel polls each frame, plus its model path and a tilt setter.
 */
package net.ZaldeVel.model;

public interface RotorContext
{

	public float getSpeed(int rotorNumber);
	public int getStepIndex(int rotorNumber);
	public int getYawInput();
	public int getPitchInput();
	public void setTilt(int index, float XZ, float YZ);

	public String getModelPath();
	
}
