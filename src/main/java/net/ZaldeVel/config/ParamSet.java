/*
 * Holds a float array, set to one zero, plus three extra floats.
 */
package net.ZaldeVel.config;

public final class ParamSet {
	public float[] values;
	public float secondValue=0;
	public float thirdValue=0;
	public float fourthValue=0;

	public ParamSet(ConfigReader v)
	{
		values=new float[]{0};
	}
}
