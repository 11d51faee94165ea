package net.ZaldeVel.input.axis;

import net.ZaldeVel.joystick.JoystickManager;
import net.java.games.input.Component;

/**
 * Encapsulates the state of a joystick axis. At minimum, it
 * defines an index which is unique with a joystick interface.
 */
public final class Axis
{
	// ------------------------------------------------------------------
	// Parameters required for calibration
	// ------------------------------------------------------------------
	
	/**
	 * Positive gain.
	 */
	private float      positiveGain;
	/**
	 * Negative gain.
	 */
	private float      negativeGain;
	/**
	 * Neutral position.
	 */
	private float      center;

	/**
	 * Name of the axis. Useful for presentation of a chosen device.
	 */
	private String     name;
	/**
	 * Index of the axis. From 0 to n.
	 */
	private int        index;

	/**
	 * Boolean flag which indicates whether this axis is enabled
	 * or whether it should be ignored.
	 */
	private boolean enabled;

	/**
	 * Copy constructor that copies every calibration field.
	 */
	public Axis(Axis src)
	{
		this.positiveGain = src.positiveGain;
		this.negativeGain = src.negativeGain;
		this.center		  = src.center;
		this.name	 	  = src.name;
		this.index 	 	  = src.index;
		this.enabled	  = src.enabled;
	}
	
	/**
	 * A new axis starts uncalibrated and disabled.
	 */
	public Axis( String name, int index )
	{
		this.name = name;
		this.index = index;
		
		reset();
	}

	final public float getPositiveGain()
	{
		return this.positiveGain;
	}

	final public float getNegativeGain()
	{
		return this.negativeGain;
	}

	final public void setPositiveGain( float g )
	{
		this.positiveGain = g;
	}

	final public void setNegativeGain( float g )
	{
		this.negativeGain = g;
	}

	final public String getName()
	{
		return this.name;
	}

	final public int getIndex()
	{
		return this.index;
	}

	@Override
	final public String toString()
	{
		return this.name;
	}

	final public float getCenter()
	{
		return center;
	}

	final public void setCenter( float value )
	{
		center = value;
	}

	/**
	 * Gains map each side's calibrated end to magnitude 1. A new value beyond 0.7 of the current
	 * scale becomes that side's end (the Calibrate button sets the end where the stick is held);
	 * otherwise the value becomes the new center while both ends stay fixed.
	 */
	final public void recalibrate( float value )
	{
		if ( value > center )
		{
			if ( ( value - center) * positiveGain > 0.7f )
			{
				// With center 0 and value 0.5, the positive gain becomes 2 so that 0.5 maps to 1.
				positiveGain =  1.0f / ( value - center );
				return;
			}
		}
		else
		{
			if ( ( value - center) * negativeGain < -0.7f )
			{
				negativeGain =  -1.0f / ( value - center );
				return;
			}
		}

		// Re-centering needs both gains positive; otherwise dividing by them would give infinite
		// ends.
		if ( positiveGain <= 0.0f ) return;
		if ( negativeGain <= 0.0f ) return;

		// Raw positions that currently map to +1 and -1.
		float xPlusOne = 1.0f / positiveGain + center;
		float xMinusOne = -1.0f / negativeGain + center;

		center = value;
		
		positiveGain = 1.0f / ( xPlusOne - center );
		negativeGain = -1.0f / ( xMinusOne - center );
	}

	final public void setEnabled( boolean value )
	{
		enabled = value;
	}

	final public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * A side with no positive gain, or an input exactly at the center, gives 0. The manager
	 * argument is not used here.
	 */
	final public float computeValue(JoystickManager config, Component c)
	{
		float f = c.getPollData();

		// ------------------------------------------
		// Check in which direction is moved
		// ------------------------------------------

		if ( f > center && positiveGain > 0.0f )
			return ( f - center ) * positiveGain;

		else if ( f < center && negativeGain > 0.0f )
			return ( f - center ) * negativeGain;

		else
			return 0.0f;
	}

	final public void reset()
	{
		center 			= 0.0f;
		positiveGain 	= 0.0f;
		negativeGain 	= 0.0f;

		enabled 		= false;
	}
}
