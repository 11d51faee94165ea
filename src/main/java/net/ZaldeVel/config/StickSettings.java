/*
 * Keeps one shared in-memory copy of the stick display options stored in StickSettings.xml in the
 * settings folder. For each of pitch, roll, nick and yaw it holds a display number and an invert
 * flag, plus two color indices and four mover expo values. getInstance creates the object on first
 * use, and the constructor reads every value at that moment, so the settings path in FilePaths
 * must be set before the first call. Setters change only the fields; nothing reaches the file
 * until saveSettings writes each field back under the key it was read from and calls save.
 */
package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/**
 * Class to load, hold, and save stick settings values.
 *
 */
public final class StickSettings extends XmlConfig
{
	/**
	 * Stays null until the first getInstance call; from then on every caller shares this one
	 * object.
	 */
	private static StickSettings instance = null;
	
	/**
	 * The constructor reads pitch with 0, yaw with 1, nick with 2 and roll with 3 as the last
	 * argument, so each axis starts with a distinct number.
	 */
	private int pitchDisplayNumber, rollDisplayNumber, nickDisplayNumber, yawDisplayNumber;
	private boolean invertPitch, invertRoll, invertNick, invertYaw;
	
	// An index to specify the color of the sticks when displayed as graphics.
	private int sticksColorIndex = 6, controllerColorIndex = 10;
	
	/**
	 * All four are read with 0 as the last argument and stored without any range check.
	 */
	private int moverExpoNick, moverExpoRoll, moverExpoYaw, moverExpoThrottle;
	
	
	public final int getMoverExpoNick()
	{
		return this.moverExpoNick;
	}
	
	public final int getMoverExpoRoll()
	{
		return this.moverExpoRoll;
	}
	
	public final int getMoverExpoYaw()
	{
		return this.moverExpoYaw;
	}
	
	public final int getMoverExpoThrottle()
	{
		return this.moverExpoThrottle;
	}
	
	
	public final void setMoverExpoNick(int expo)
	{
		this.moverExpoNick = expo;
	}
	
	
	public final void setMoverExpoRoll(int expo)
	{
		this.moverExpoRoll = expo;
	}
	
	
	public final void setMoverExpoYaw(int expo)
	{
		this.moverExpoYaw = expo;
	}
	
	
	public final void setMoverExpoThrottle(int expo)
	{
		this.moverExpoThrottle = expo;
	}
	

	public final int getPitchDisplayNumber()
	{
		return this.pitchDisplayNumber;
	}
	
	
	public final int getRollDisplayNumber()
	{
		return this.rollDisplayNumber;
	}

	
	public final int getNickDisplayNumber()
	{
		return this.nickDisplayNumber;
	}
	
	
	public final int getYawDisplayNumber()
	{
		return this.yawDisplayNumber;
	}
	
	
	public final boolean isInvertPitch()
	{
		return this.invertPitch;
	}
	
	
	public final boolean isInvertRoll()
	{
		return this.invertRoll;
	}
	
	
	public final boolean isInvertNick()
	{
		return this.invertNick;
	}
	

	public final boolean isInvertYaw()
	{
		return this.invertYaw;
	}
	
	
	public final int getSticksColorIndex()
	{
		return this.sticksColorIndex;
	}
	
	
	public final void setControllerColorIndex(int index)
	{
		this.controllerColorIndex = index;
	}
	
	
	public final int getControllerColorIndex()
	{
		return this.controllerColorIndex;
	}
	
	
	public final void setSticksColorIndex(int index)
	{
		this.sticksColorIndex = index;
	}
	

	/**
	 * The first call runs the private constructor, which reads the XML file; later calls return
	 * the same object without reading again, so edits made to the file after that are not picked
	 * up.
	 */
	public final static StickSettings getInstance()
	{
		if (instance == null)
			instance = new StickSettings();
		
		return instance;
	}
	
	
	/**
	 * The constructor reads all the information from the stick settings file.
	 */
	private StickSettings()
	{
		// The file name is resolved from FilePaths only here, so changing the user files root
		// later does not move this object to another file.
		super(FilePaths.getSettingsPath() + "StickSettings.xml");
		
		// saveSettings writes back under these same key strings, so a key renamed in only one
		// place sends the saved value to a different entry than the one loaded.
		this.pitchDisplayNumber = this.getInt("StickDisplayNumberPitch", false, 0);
		this.rollDisplayNumber = this.getInt("StickDisplayNumberRoll", false, 3);
		this.nickDisplayNumber = this.getInt("StickDisplayNumberNick", false, 2);
		this.yawDisplayNumber = this.getInt("StickDisplayNumberYaw", false, 1);
		
		// Pitch, nick and yaw inversion are read with true as the last argument, and roll with
		// false.
		this.invertPitch = this.getBoolean("StickDisplayInvertPitch", true);
		this.invertRoll = this.getBoolean("StickDisplayInvertRoll", false);
		this.invertNick = this.getBoolean("StickDisplayInvertNick", true);
		this.invertYaw = this.getBoolean("StickDisplayInvertYaw", true);
		
		// 6 and 10 here match the field initializers above.
		this.sticksColorIndex = this.getInt("IndexColorSticks", false, 6);
		this.controllerColorIndex = this.getInt("IndexColorController", false, 10);
		
		this.moverExpoNick = this.getInt("StickMoverExpoNick", false, 0);
		this.moverExpoRoll = this.getInt("StickMoverExpoRoll", false, 0);
		this.moverExpoYaw = this.getInt("StickMoverExpoYaw", false, 0);
		this.moverExpoThrottle = this.getInt("StickMoverExpoThrottle", false, 0);
	}

	
	/**
	 * Sets the number and the invert flag of one axis together; like the other setters, this
	 * changes memory only until saveSettings runs.
	 */
	public final void setPitchSettings(int number, boolean invert)
	{
		this.pitchDisplayNumber = number;
		this.invertPitch = invert;
	}
	
	
	public final void setRollSettings(int number, boolean invert)
	{
		this.rollDisplayNumber = number;
		this.invertRoll = invert;
	}
	
	
	public final void setNickSettings(int number, boolean invert)
	{
		this.nickDisplayNumber = number;
		this.invertNick = invert;
	}
	
	
	public final void setYawSettings(int number, boolean invert)
	{
		this.yawDisplayNumber = number;
		this.invertYaw = invert;
	}
	
	
	/**
	 * Writes all fourteen fields back under their load keys and then persists them through the
	 * inherited save. A caller that uses the setters but never calls this keeps the changes only
	 * in memory.
	 */
	public final void saveSettings()
	{
		this.setInt("StickDisplayNumberPitch", this.pitchDisplayNumber);
		this.setInt("StickDisplayNumberRoll", this.rollDisplayNumber);
		this.setInt("StickDisplayNumberNick", this.nickDisplayNumber);
		this.setInt("StickDisplayNumberYaw", this.yawDisplayNumber);
		
		this.setBoolean("StickDisplayInvertPitch", this.invertPitch);
		this.setBoolean("StickDisplayInvertRoll", this.invertRoll);
		this.setBoolean("StickDisplayInvertNick", this.invertNick);
		this.setBoolean("StickDisplayInvertYaw", this.invertYaw);
		
		// The color indices are written as text built by string concatenation, so index 6 becomes
		// "6", unlike the other integers, which go through setInt.
		this.setString("IndexColorSticks", this.sticksColorIndex + "");
		this.setString("IndexColorController", this.controllerColorIndex + "");
		
		this.setInt("StickMoverExpoNick", this.moverExpoNick);
		this.setInt("StickMoverExpoRoll", this.moverExpoRoll);
		this.setInt("StickMoverExpoYaw", this.moverExpoYaw);
		this.setInt("StickMoverExpoThrottle", this.moverExpoThrottle);
		
		super.save();
	}
	

	
}
