package net.ZaldeVel.paths;

/**
 * Class that contains the names of various settings files.
 *
 */
public final class SettingsFiles
{

	/**
	 * File names in this list have no path prefix.
	 */
	public static final String[] settingsFileNames =
	{
			"error.xml",
			"CameraSettings.xml",
			"CameraSettings2.xml"
	};
	
}
