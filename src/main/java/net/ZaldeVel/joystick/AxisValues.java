/*
 * Keeps five float values in fields behind the AxisTuning getters and setters, reading no device.
 * Every value starts at zero, and the empty reset leaves stored values untouched.
 */
package net.ZaldeVel.joystick;

import net.ZaldeVel.config2.AxisTuning;

/**
 * Simple holder of axis values implementing {@code AxisTuning}
 * without a physical controller.
 */
public final class AxisValues implements AxisTuning 
{

	private float axisM = 0.0f; 
	private float axisJ = 0.0f; 
	private float axisL = 0.0f; 
	private float axisK = 0.0f; 
	private float extra = 0.0f; 
	
	@Override
	public final float getSensitivity() 
	{
		return axisJ;
	}

	public final float getExtra() 
	{
		return extra;
	}

	@Override
	public final float getDeadZone() 
	{
		return axisK;
	}

	@Override
	public final float getExponent() 
	{
		return axisL;
	}

	@Override
	public final float getSaturation() 
	{
		return axisM;
	}

	@Override
	public final void setSensitivity(float value) 
	{
		// Shares axisJ with getSensitivity, so a set value reads straight back.
		axisJ = value;
	}

	@Override
	public final void setDeadZone(float value) 
	{
		axisM = value;
	}

	@Override
	public final void setExponent(float value) 
	{
		axisL = value;
	}

	@Override
	public final void setSaturation(float value) 
	{
		axisK = value;
	}

	public final void setExtra(float value) 
	{
		extra = value;
	}

	@Override
	public final void reset() 
	{
	}
}
