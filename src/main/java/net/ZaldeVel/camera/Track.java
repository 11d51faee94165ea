/*
 * Per-track timing and range fields that JointAnimator advances and maps to a mix.
 */
package net.ZaldeVel.camera;

public class Track
{
	public float startValue;
	public float minValue = 0;
	public float maxValue = 0;

	public float length = 1f;
	public boolean looping = false;
	public boolean pingPong = false;

	/**
	 * Starts outside 0..1 so that the first mix is never skipped.
	 */
	public float delay = 99f;
	public float time = 0;
	public float rate = 1f;

    public boolean finished = false;
	public boolean collectNames;

	public net.ZaldeVel.geometry.kernel.WheelContact target = null;
}
