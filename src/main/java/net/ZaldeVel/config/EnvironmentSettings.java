package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/**
 * This class handles all environment settings except those that belong to the helicopter dynamics.
 */
public final class EnvironmentSettings extends net.ZaldeVel.config.XmlConfig {
    /** Non-changing wind speed */
    private float windSpeed;
    /** Non-changing wind direction */
    private float windDirection;
    /** Turbulent wind speed */
    private float turbulentWindSpeed;
    /** Time constant for the turbulence */
    private float turbulenceTimeConstant;
    /** True for wind */
    private boolean windActive;
	/** 
	 * The brightness of the sun (sky/ground light)
	 */
	private int lightness;

    /** The singleton of this class */
    private static EnvironmentSettings instance = null;
    
    /**
     * This method returns a pointer to the one-and-only instance of this class.
     * @return The global instance of this class
     */
    public static EnvironmentSettings getInstance() {
        // Lazily created singleton without synchronization; the file is read once, at
        // construction.
        if(instance == null)
            instance = new EnvironmentSettings();
        return instance;
    }
    
    /**
     * Constructor of class. Note that you should use 
     * getInstance() rather than calling this routine.
     */
    private EnvironmentSettings() {
        super(FilePaths.getSettingsPath() + "EnvironmentSettings.xml");
        // Get wind speed and wind direction
        windSpeed              = getFloat("WindSpeed",           false, 0.0f);
        windDirection          = getFloat("WindDirection",       false, 0.0f);
        turbulentWindSpeed     = getFloat("TurbulentWindSpeed",  false, 0.0f);
        // The tag is TurbulentTimeConstant, not TurbulenceTimeConstant; the save code uses the
        // same tag, so the two must change together. It defaults to 1.
        turbulenceTimeConstant = getFloat("TurbulentTimeConstant", false, 1.0f);
		lightness			   = getInt("Lightness", false, 100);
        // Wind is on by default when the tag is missing.
        windActive = getBoolean("WindActive", true);
    }
    
    /**
     * Saves the environment settings.
     * @param windSpeed Wind speed
     * @param turbulentWindSpeed Wind speed of turbulence
     * @param windDirection Wind direction
     * @param turbulenceTimeConstant Time constant of gusts
     * @param lightness Lightness in percent
     * @param windActive True if wind is active
     */
    public void setEnvironment(float windSpeed, float turbulentWindSpeed, float windDirection, float turbulenceTimeConstant, int lightness,
            boolean windActive) {
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.turbulentWindSpeed = turbulentWindSpeed;
        this.turbulenceTimeConstant = turbulenceTimeConstant;
        this.windActive = windActive;
		this.lightness = lightness;
        // Values are written with String.valueOf so that getFloat and getInt parse them back.
        // Every setter saves the whole file at once.
        setString("WindSpeed",         String.valueOf(windSpeed));
        setString("WindDirection", String.valueOf(windDirection));
        setString("TurbulentWindSpeed", String.valueOf(turbulentWindSpeed));
        setString("TurbulentTimeConstant", String.valueOf(turbulenceTimeConstant));
        setString("WindActive", String.valueOf(windActive));
		setString("Lightness", String.valueOf(lightness));
        save();
    }
    
    /**
     * Set new wind active state (wind dynamics on / off)
     * @param windActive State of wind
     */
    public void setWindActive(boolean windActive) {
        this.windActive = windActive;
        setString("WindActive", String.valueOf(windActive));
        save();        
        }

	/**
	 * Method to set new "lightness" (brightness) value
	 * @param lightness New lightness value
	 */
	public void setLightness(int lightness) {
		this.lightness = lightness;
		setString("Lightness", String.valueOf(lightness));
		save();
	}
    
    /**
     * Return non-changing wind direction
     * @return non-changing wind direction
     */
    public float getWindDirection() {
        return windDirection;
    }
    
    /**
     * Return non-changing wind speed
     * @return non-changing wind speed
     */
    public float getWindSpeed() {
        return windSpeed;
    }

    /**
     * Return turbulent wind speed
     * @return turbulent wind speed
     */
    public float getTurbulentWindSpeed() {
        return turbulentWindSpeed;
    }

    /**
     * Return time constant for turbulence
     * @return time constant for turbulence
     */
    public float getTurbulenceTimeConstant() {
        return turbulenceTimeConstant;
    }

	/** 
	 * Method to get the current lightness
	 * @return brightness of simulator
	 */
	public int getLightness() {
		return lightness;
	}
	
    /**
     * True if wind is active
     * @return True if wind active
     */
    public boolean isWindActive() {
        return windActive;
    }

}
