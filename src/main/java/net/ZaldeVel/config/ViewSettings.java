/*
 * Holds the display, rendering and simulation options kept in ViewSettings.xml in a single lazily
 * created instance. The constructor reads every key once, and the getters then serve the cached
 * fields. A few values are derived from stored indices on each call: the near and far field
 * distances and the anisotropy sample count. setAllSettings is the write path: it replaces the
 * fields from its arguments, writes them under the load keys and saves the file, and saveSettings
 * reuses it by passing the current fields back in. Because the file path comes from FilePaths at
 * construction, the user files root has to be set before the first getInstance call.
 */
package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

public final class ViewSettings extends XmlConfig
{

	/**
	 * Read with 8 as the last argument.
	 */
	private int antialiasingNumber;
	// useLowResTextures holds the "IsSkyboxMaterialEnabled" setting.
	private boolean vSync, useLowResTextures, showSun, showWindsock, resetAsCrash, smokeOnOwnHeli, smokeOnVideoHeli, smokeOnRemoteHeli, noSafetyZone, onlineCrash, useAmbientSound;
	/**
	 * The constructor overwrites these initial true values; UseElasticBladesPitch and
	 * UseElasticBladesCyclic are read with false as the last argument, and UseDynamicBladeNormals
	 * with true.
	 */
	private boolean useElasticBladesPitch = true, useElasticBladesCyclic = true, useDynamicBladeNormals = true;
	private boolean hideMouse, deactivateScreenSaver;
	/**
	 * Stored under the key MaxFPSAsInteger and read with 100 as the last argument.
	 */
	private int maxFps;
	private boolean startWithRunningEngine = true;
	
	private int fullscreenDisplayMode;
	
	/**
	 * Created on the first getInstance call and shared by all callers afterwards.
	 */
	private static ViewSettings instance = null;
	
	
	/**
	 * nearFieldNumber and farFieldNumber are indices into nearFieldValues and farFieldValues, and
	 * getAnisotropySamples turns anisotropyLevel into a sample count.
	 */
	private int anisotropyLevel, nearFieldNumber, farFieldNumber;
	private boolean simpleSkyBox, ignoreCrashInRecording;
	
	
	/**
	 * Each array offers three choices, so valid field numbers are 0 to 2; with the default number
	 * 1 the near field is 0.5 and the far field is 1000.
	 */
	private float[] nearFieldValues = {0.1f, 0.5f, 1.0f}; 
	private float[] farFieldValues = {500f, 1000f, 1500f};
	
	private int hintBackgroundIndex, hintFontColorIndex;
	
	
	
	/**
	 * The first call runs the constructor and reads the file; later calls return the same object
	 * without reading it again.
	 */
	public static ViewSettings getInstance()
	{
		if (instance == null)
			instance = new ViewSettings();
		
		return instance;
	}
	
	
	private ViewSettings()
	{
		// The path is resolved only here, so later changes to the user files root do not affect
		// this instance.
		super(FilePaths.getSettingsPath() + "ViewSettings.xml");
		
		this.antialiasingNumber = this.getInt("AntialiasingNumber", false, 8);
		this.vSync = this.getBoolean("VSync", false);
		this.maxFps = this.getInt("MaxFPSAsInteger", false, 100);
		// No method in this class assigns useLowResTextures again, so the value read here is kept
		// for the life of the object.
		this.useLowResTextures = this.getBoolean("IsSkyboxMaterialEnabled", true);
		this.showSun = this.getBoolean("ShowSun", true);
		this.showWindsock = this.getBoolean("ShowWindsock", true);
		this.resetAsCrash = this.getBoolean("IsResetAsCrash", true);
		this.smokeOnOwnHeli = this.getBoolean("SmokeOnOwnHeli", true);
		this.smokeOnVideoHeli = this.getBoolean("SmokeOnVideoHeli", true);
		this.smokeOnRemoteHeli = this.getBoolean("SmokeOnRemoteHeli", true);
		this.noSafetyZone = this.getBoolean("NoSafetyZone", false);
		this.onlineCrash = this.getBoolean("OnlineCrash", true);
		this.useAmbientSound = this.getBoolean("UseAmbientSound", false); 
		this.useElasticBladesPitch = this.getBoolean("UseElasticBladesPitch", false);
		this.useElasticBladesCyclic = this.getBoolean("UseElasticBladesCyclic", false);
		this.useDynamicBladeNormals = this.getBoolean("UseDynamicBladeNormals", true);
		this.hideMouse = this.getBoolean("HideMouse", true);
		this.deactivateScreenSaver = this.getBoolean("DeactivateScreenSaver", false);
		// Read with -1 as the last argument; getFullscreenDisplayMode returns the stored integer
		// as it is.
		this.fullscreenDisplayMode = this.getInt("FullscreenDisplayMode", false, -1);
		this.startWithRunningEngine = this.getBoolean("StartWithRunningEngine", true);
		this.anisotropyLevel = this.getInt("AnisotropyLevel", false, 2);
		// Both field numbers are read with 1 as the last argument, which selects the middle entry
		// of each value array.
		this.nearFieldNumber = this.getInt("NearFieldNumber", false, 1);
		this.farFieldNumber = this.getInt("FarFieldNumber", false, 1);
		this.simpleSkyBox = this.getBoolean("SimpleSkyBox", false);
		this.ignoreCrashInRecording = this.getBoolean("IgnoreCrashInRecording", false);
		this.hintBackgroundIndex = this.getInt("HintBackgroundIndex", false, 0);
		this.hintFontColorIndex = this.getInt("HintFontColorIndex", false, 0);
	}
	
	
	/**
	 * Passes every cached field back through setAllSettings, which rewrites and saves the file.
	 * IsSkyboxMaterialEnabled is not among the arguments; it is written from the useLowResTextures
	 * field instead.
	 */
	public final void saveSettings()
	{
		this.setAllSettings(this.antialiasingNumber, this.vSync, this.maxFps, this.showSun, this.showWindsock, this.resetAsCrash, this.smokeOnOwnHeli,
				this.smokeOnVideoHeli, this.smokeOnRemoteHeli, this.noSafetyZone, this.onlineCrash, this.useAmbientSound,
				this.useElasticBladesPitch, this.useElasticBladesCyclic, this.useDynamicBladeNormals, this.hideMouse,
				this.deactivateScreenSaver, this.fullscreenDisplayMode, this.startWithRunningEngine, this.anisotropyLevel,
				this.nearFieldNumber, this.farFieldNumber, this.simpleSkyBox, this.ignoreCrashInRecording,
				this.hintBackgroundIndex, this.hintFontColorIndex);		
	}
	
	
	/**
	 * The arguments are positional, and many share the type boolean or int, so swapping two of the
	 * same type still compiles but stores each value under the other's key. The order must match
	 * the call in saveSettings. No value is range checked.
	 */
	public final void setAllSettings(int antialiasingNumber, boolean vSync, int maxFps, boolean showSun, boolean showWindsock, 
			boolean resetAsCrash, boolean smokeOnOwnHeli, boolean smokeOnVideoHeli, boolean smokeOnRemoteHeli, boolean noSafetyZone,
			boolean onlineCrash, boolean useAmbientSound, boolean useElasticBladesPitch, boolean useElasticBladesCyclic,
			boolean useDynamicBladeNormals, boolean hideMouse, boolean deactivateScreenSaver, int fullscreenDisplayMode,
			boolean startWithRunningEngine, int anisotropyLevel, int nearFieldNumber, int farFieldNumber, boolean simpleSkyBox,
			boolean ignoreCrashInRecording, int hintBackgroundIndex, int hintFontColorIndex)
	{
		this.fullscreenDisplayMode = fullscreenDisplayMode;
		
		this.antialiasingNumber = antialiasingNumber;
		this.vSync = vSync;
		this.maxFps = maxFps;
		this.showSun = showSun;
		this.showWindsock = showWindsock;
		this.resetAsCrash = resetAsCrash;
		this.smokeOnOwnHeli = smokeOnOwnHeli;
		this.smokeOnVideoHeli = smokeOnVideoHeli;
		this.smokeOnRemoteHeli = smokeOnRemoteHeli;
		this.noSafetyZone = noSafetyZone;
		this.onlineCrash = onlineCrash;
		this.useAmbientSound = useAmbientSound;
		this.useElasticBladesPitch = useElasticBladesPitch;
		this.useElasticBladesCyclic = useElasticBladesCyclic;
		this.useDynamicBladeNormals = useDynamicBladeNormals;
		this.hideMouse = hideMouse;
		this.deactivateScreenSaver = deactivateScreenSaver;
		this.fullscreenDisplayMode = fullscreenDisplayMode;
		this.startWithRunningEngine = startWithRunningEngine;
		this.anisotropyLevel = anisotropyLevel;
		this.nearFieldNumber = nearFieldNumber;
		this.farFieldNumber = farFieldNumber;
		this.simpleSkyBox = simpleSkyBox;
		this.ignoreCrashInRecording = ignoreCrashInRecording;
		this.hintBackgroundIndex = hintBackgroundIndex;
		this.hintFontColorIndex = hintFontColorIndex;
		
		// Some keys are written through setString with text built by concatenation, so maxFps 100
		// becomes "100" and vSync false becomes "false"; the rest go through setBoolean. In every
		// case the key is the one the constructor reads.
		this.setString("AntialiasingNumber", antialiasingNumber + "");
		this.setString("VSync", vSync + "");
		this.setString("MaxFPSAsInteger", maxFps + "");
		// There is no parameter for this setting, so the field read at construction is written
		// back unchanged.
		this.setBoolean("IsSkyboxMaterialEnabled", useLowResTextures);
		
		this.setBoolean("ShowSun", showSun);
		this.setBoolean("ShowWindsock", showWindsock);
		this.setBoolean("IsResetAsCrash", resetAsCrash);
		this.setBoolean("SmokeOnOwnHeli", smokeOnOwnHeli);
		this.setBoolean("SmokeOnVideoHeli", smokeOnVideoHeli);
		this.setBoolean("SmokeOnRemoteHeli", smokeOnRemoteHeli);
		this.setBoolean("NoSafetyZone", noSafetyZone);
		this.setBoolean("OnlineCrash", onlineCrash);
		this.setBoolean("UseAmbientSound", useAmbientSound);
		this.setBoolean("UseElasticBladesPitch", useElasticBladesPitch);
		this.setBoolean("UseElasticBladesCyclic", useElasticBladesCyclic);
		this.setBoolean("UseDynamicBladeNormals", useDynamicBladeNormals);
		this.setString("HideMouse", hideMouse + "");
		this.setString("DeactivateScreenSaver", deactivateScreenSaver + "");
		this.setString("FullscreenDisplayMode", fullscreenDisplayMode + "");
		this.setString("StartWithRunningEngine", startWithRunningEngine + "");
		this.setString("AnisotropyLevel", anisotropyLevel + "");
		this.setString("NearFieldNumber", nearFieldNumber + "");
		this.setString("FarFieldNumber", farFieldNumber + "");
		this.setString("SimpleSkyBox", simpleSkyBox + "");
		this.setString("IgnoreCrashInRecording", ignoreCrashInRecording + "");
		this.setString("HintBackgroundIndex", hintBackgroundIndex + "");
		this.setString("HintFontColorIndex", hintFontColorIndex + "");
		
		// Persists everything set above in one save; the fields were already assigned before this
		// call, so the in-memory state has changed whatever save does.
		this.save();		
	}
	
	
	public final int getAntialiasingNumber()
	{
		return antialiasingNumber;
	}

	public final int getMaxFps()
	{
		return maxFps;
	}

	public final boolean isVSync()
	{
		return vSync;
	}

	// Returns the "IsSkyboxMaterialEnabled" setting.
	public final boolean isSkyboxMaterialEnabled()
	{
		return useLowResTextures;
	}

	// Returns the "ShowSun" setting.
	public final boolean isShowSun()
	{
		return showSun;
	}

	// Returns the "ShowWindsock" setting.
	public final boolean isShowWindsock()
	{
		return showWindsock;
	}

	// Returns the "IsResetAsCrash" setting.
	public final boolean isResetAsCrash()
	{
		return resetAsCrash;
	}

	public final boolean isSmokeOnOwnHeli()
	{
		return smokeOnOwnHeli;
	}

	public final boolean isSmokeOnVideoHeli()
	{
		return smokeOnVideoHeli;
	}

	public final boolean isSmokeOnRemoteHeli()
	{
		return smokeOnRemoteHeli;
	}

	public final boolean isNoSafetyZone()
	{
		return noSafetyZone;
	}

	public final boolean isOnlineCrash()
	{
		return onlineCrash;
	}

	public final boolean isUseAmbientSound()
	{
		return useAmbientSound;
	}

	public final boolean isUseElasticBladesPitch()
	{
		return useElasticBladesPitch;
	}

	public final boolean isUseElasticBladesCyclic()
	{
		return useElasticBladesCyclic;
	}

	public final boolean isUseDynamicBladeNormals()
	{
		return useDynamicBladeNormals;
	}

	public final boolean isHideMouse()
	{
		return hideMouse;
	}

	public final boolean isDeactivateScreenSaver()
	{
		return deactivateScreenSaver;
	}

	public final int getFullscreenDisplayMode()
	{
		return fullscreenDisplayMode;
	}

	public final boolean isStartWithRunningEngine()
	{
		return startWithRunningEngine;
	}
	

	public final int getAnisotropyLevel()
	{
		return this.anisotropyLevel;
	}

	public final int getNearFieldNumber()
	{
		return this.nearFieldNumber;
	}

	public final int getFarFieldNumber()
	{
		return this.farFieldNumber;
	}

	/**
	 * Returns the internal array itself rather than a copy, so writing into it changes what
	 * getNearFieldValue returns for every caller.
	 */
	public final float[] getNearFieldValues()
	{
		return this.nearFieldValues;
	}

	/**
	 * Also returns the internal array, which getFarFieldValue reads from.
	 */
	public final float[] getFarFieldValues()
	{
		return this.farFieldValues;
	}

	/**
	 * Looks up the distance by the stored index, so nearFieldNumber 2 gives 1.0. An index outside
	 * 0 to 2, such as a value from an edited file, throws ArrayIndexOutOfBoundsException.
	 */
	public final float getNearFieldValue()
	{
		return this.nearFieldValues[this.nearFieldNumber];
	}

	/**
	 * Same lookup on the far values, so farFieldNumber 0 gives 500.
	 */
	public final float getFarFieldValue()
	{
		return this.farFieldValues[this.farFieldNumber];
	}

	/**
	 * Maps levels 1 to 4 to 2, 4, 8 and 16 samples, that is, two to the power of the level. Level
	 * 0, negative levels and levels above 4 all give 1, and the default level 2 gives 4.
	 */
	public final int getAnisotropySamples()
	{
		switch(this.anisotropyLevel)
		{
		case 1: return 2;
		case 2: return 4;
		case 3: return 8;
		case 4: return 16;
		default: return 1;
		}
	}

	public final boolean isSimpleSkyBox()
	{
		return this.simpleSkyBox;
	}

	public final boolean isIgnoreCrashInRecording()
	{
		return ignoreCrashInRecording;
	}
	
	/**
	 * Both hint indices are read with 0 as the last argument.
	 */
	public final int getHintBackgroundIndex()
	{
		return this.hintBackgroundIndex;
	}
	
	public final int getHintFontColorIndex()
	{
		return this.hintFontColorIndex;
	}
	
}
