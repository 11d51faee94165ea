package net.ZaldeVel.joystick;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.nifty.ConsoleLog;

/**
 * Represents a button mapped to a controller axis.
 * When the axis value exceeds a configured  threshold, 
 * the button is considered pressed 
 */
public final class AnalogButton 
{
	private int componentIndex; 	  // < index of the axis
	private boolean inverted;         // < when true the button is only	active if the axis value is smaller than the threshold
	private float offset; 			  // < offset subtracted from the axis value
	private float scale; 			  // < scaling of the axis value
	private String name;              // < name of the axis 
	private int buttonIndex;          // < index of the assigned function
	boolean toggle;                   // < when true the button works as toggle button 
	
	/**
	 * Sets the index of the axis to which this button is mapped.
	 * @param componentIndex the axis index
	 */
	public final void setComponentIndex(int componentIndex) 
	{
		this.componentIndex = componentIndex;
	}

	/**
	 * Sets the inverted flag.
	 * @param inverted when true the button is only	active if the axis value is smaller than the threshold
	 */
	public final void setInverted(boolean inverted) 
	{
		this.inverted = inverted;
	}

	/**
	 * Sets the toggle flag.
	 * @param toggle true when the button should toggle, false otherwise
	 */
	public final void setToggle(boolean toggle) 
	{
		this.toggle = toggle;
	}

	/**
	 * Sets the offset subtracted from the axis value.
	 * @param offset the offset
	 */
	public final void setOffset(float offset) 
	{
		this.offset = offset;
	}

	/**
	 * Sets the scale factor.
	 * @param scale the scaling factor
	 */
	public final void setScale(float scale) 
	{
		this.scale = scale;
	}

	/**
	 * Sets the name.
	 * @param name the name
	 */
	public final void setName(String name) 
	{
		this.name = name;
	}

	/**
	 * Gets the name of the axis
	 * @return the axis name
	 */
	public final String getName() 
	{
		return name;
	}

	/**
	 * Returns the inverted flag.
	 * @return true when the button inverts the axis, false otherwise
	 */
	public final boolean isInverted() 
	{
		return inverted;
	}

	/**
	 * Returns the toggle flag.
	 * @return true when this buttons toggles actions
	 */
	public final boolean isToggle() 
	{
		return toggle;
	}

	/**
	 * Returns the index of the assigned function
	 * @return the index
	 */
	public final int getButtonIndex() 
	{
		return buttonIndex;
	}

	/**
	 * Sets the index of the assigned function.
	 * @param buttonIndex the index
	 */
	public final void setButtonIndex(int buttonIndex) 
	{
		this.buttonIndex = buttonIndex;
	}

	/**
	 * Serializes this button as a string.
	 * @return the string containing the configuration of this button
	 */
	public final String serialize() 
	{
		// The field order here must match parse(): name, axis index, inverted flag, offset, scale,
		// function name, toggle flag.
		String temp = name+","+componentIndex+",";
		if (inverted) 
		{
			temp += "1,";
		} 
		else 
		{
			temp += "0,";
		}
		temp += offset+","+scale+",";
		// The function names array is read at buttonIndex+1, so an unassigned button with index -1
		// reads entry 0.
		temp += FunctionRegistry.getInstance().getNames()[buttonIndex+1];
		if (toggle) 
		{
			temp += ",1";
		} 
		else 
		{
			temp += ",0";
		}
		return temp;
	}

	/**
	 * Returns true when the button is pressed, taking the inverted flag
	 * into account.
	 * @return true when pressed, false otherwise
	 */
	public final boolean isPressed(JoystickManager jm) 
	{
		// XOR with the inverted flag: with inverted set, the button counts as pressed while the
		// axis stays at or below the threshold.
		return inverted ^ isBeyondThreshold(jm);
	}
	
	/**
	 * Returns true when the axis has reached the threshold set by this button
	 * (regardless of the inverted flag).
	 * @return true when beyond threshold;
	 */
	public final boolean isBeyondThreshold(JoystickManager jm)
	{
		// The threshold is fixed at 0.5 after offset and scale. For example, a poll value of 0.8
		// with offset 0.2 and scale 1.0 gives 0.6, which counts as beyond.
		return ((jm.getAxis(componentIndex).getPollData() - offset) * scale 
				> 0.5f); 
	}
	
	/**
	 * Parses a string consisting of a serialized analog button (axis). 
	 * @param line the serialized axis
	 * @return true when parsed, false when tokens are missing
	 */
	public final boolean parse(String line) 
	{
		// Only commas separate tokens, so a name containing a comma shifts every later field.
		StringTokenizer st = new StringTokenizer(line, ",");
		String temp;
		try 
		{
			temp = st.nextToken();
			name = temp;
			temp = st.nextToken();
			componentIndex = Integer.parseInt(temp);
			// Any value above zero means inverted. Zero or a negative value means not inverted.
			if ((Integer.parseInt(st.nextToken())) > 0) 
			{
				inverted = true;
			} 
			else 
			{
				inverted = false;
			}
			// A number that will not parse throws NumberFormatException, which the catch below
			// does not handle.
			offset = Float.parseFloat(st.nextToken());
			scale = Float.parseFloat(st.nextToken());
			temp = st.nextToken();
			buttonIndex = FunctionRegistry.getInstance().indexOf(temp); 
			// The toggle field is optional. When it is absent, or zero or less, toggle keeps its
			// earlier value and is never reset to false here.
			if (st.hasMoreTokens()) 
			{
				if ((Integer.parseInt(st.nextToken())) > 0) 
				{
					toggle = true;
				}
			}
		} 
		catch (NoSuchElementException exc) 
		{
			ConsoleLog.getInstance().append2("Error while parsing analogButton");
			return false; 
		}
		return true;
	}
}
