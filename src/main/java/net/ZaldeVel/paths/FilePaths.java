/*
 * Builds file system paths from two mutable roots, the resources folder and the user files folder,
 * and turns full paths back into the short names used elsewhere. Each getter joins a fixed
 * subfolder onto the current root at call time, so a root change affects all later calls. Paths
 * that callers have already stored, such as the settings files opened by the singletons, are not
 * affected. The setters convert backslashes to forward slashes and add a trailing slash before
 * storing, which keeps joins like resourcesPath + "models/" well formed. The converters strip a
 * known prefix and return their input unchanged when it does not match.
 */
package net.ZaldeVel.paths;

import com.jme3.asset.AssetManager;

import net.ZaldeVel.nifty.ConsoleLog;

/**
 * Collects all the paths that are needed to find certain files.
 * This class also offers helper methods for converting paths and file names.
 *
 */
public final class FilePaths
{
	
	/**
	 * Relative defaults, used until a setter replaces them; both end in a slash, which every
	 * getter relies on when it appends a subfolder.
	 */
	private static String resourcesPath = "resources/";
	private static String userFilesPath = "files/";
	/**
	 * Held only for callers to fetch; nothing in this class uses it, and it stays null until
	 * setAssetManager is called.
	 */
	private static AssetManager assetManager = null;
	
	
	public final static void setAssetManager(AssetManager manager)
	{
		FilePaths.assetManager = manager;
	}
	
	
	public final static AssetManager getAssetManager()
	{
		return FilePaths.assetManager;
	}
	
	
	/**
	 * Appends the fixed folder name to the normalized root, so "C:\\sim" becomes
	 * "C:/sim/resources/". setResourcesPath then normalizes again, which leaves that value
	 * unchanged.
	 */
	public final static void setResourcesRoot(String root)
	{
		FilePaths.setResourcesPath(FilePaths.withTrailingSlash(root) + "resources/");
	}
	
	
	/**
	 * Same pattern for user files, so "D:/data/" gives "D:/data/files/".
	 */
	public final static void setUserFilesRoot(String root)
	{
		FilePaths.setUserFilesPath(FilePaths.withTrailingSlash(root) + "files/");
	}
	
	
	/**
	 * Accepts a full path with or without a final slash and logs the stored result to the console
	 * log.
	 */
	public final static void setResourcesPath(String path)
	{
		FilePaths.resourcesPath = FilePaths.withTrailingSlash(path);
		ConsoleLog.getInstance().append2("Set new path for the resources: " + FilePaths.resourcesPath);
	}
	
	
	public final static void setUserFilesPath(String path)
	{
		FilePaths.userFilesPath = FilePaths.withTrailingSlash(path);
		ConsoleLog.getInstance().append2("Set new path for the user files: " + FilePaths.userFilesPath);
	}
	
	
	/**
	 * Returns the path for the project resources, e.g. "resources/".
	 * Depending on the desired resource, the subfolder has to be appended.
	 * @return Path for the resources.
	 * The returned path always ends with a slash.
	 */
	public final static String getResourcesPath()
	{
		return FilePaths.resourcesPath;
	}
	
	
	public final static String getUserFilesPath()
	{
		return FilePaths.userFilesPath;
	}
	
	
	/**
	 * The following 3 methods return the same path.
	 */
	public final static String getEnvironmentsPath()
	{
		return FilePaths.resourcesPath + "environments/";
	}
	
	
	public final static String getSceneryPath()
	{
		return FilePaths.resourcesPath + "environments/";
	}
	
	
	public final static String getEnvironmentsDirectory()
	{
		return FilePaths.resourcesPath + "environments/";
	}
	
	
	public final static String getScenesPath()
	{
		return FilePaths.resourcesPath + "scenes/";
	}
	
	
	public final static String getModelsPath()
	{
		return FilePaths.resourcesPath + "models/";
	}
	
	
	public final static String getUtilsPath()
	{
		return FilePaths.resourcesPath + "utils/";
	}
	
	
	public final static String getBalloonPath()
	{
		return FilePaths.resourcesPath + "miscellaneous/Balloon/";
	}
	

	public final static String getImagesPath()
	{
		return FilePaths.resourcesPath + "miscellaneous/images/";
	}
	
	
	public final static String getSticksPath()
	{
		return FilePaths.resourcesPath + "miscellaneous/Sticks/";
	}
	
	
	/**
	 * Built on getMiscPath, which gives resources/miscellaneous/Cage/Cage.obj with the default
	 * root.
	 */
	public final static String getCagePath()
	{
		return FilePaths.getMiscPath() + "Cage/Cage.obj";
	}
	
	
	public final static String getBangSoundPath()
	{
		return FilePaths.getBalloonPath() + "bang.wav";
	}
	
	
	public final static String getRotorPath()
	{
		return FilePaths.resourcesPath + "Rotor/";
	}
	
	
	public final static String getTranslationPath()
	{
		return FilePaths.resourcesPath + "Translation/";
	}
	
	
	public final static String getFlightsPath()
	{
		return FilePaths.resourcesPath + "flights/";
	}
	
	
	public final static String getMyFlightsPath()
	{
		return FilePaths.resourcesPath + "flights/My_Flights/";
	}
	
	
	/**
	 * Lives under the user files root, in the same folder as the settings files, so the default is
	 * "files/Application/flight.fly".
	 */
	public final static String getFlightFilePath()
	{
		return FilePaths.userFilesPath + "Application/flight.fly";
	}
	
	
	public final static String getMiscPath()
	{
		return FilePaths.resourcesPath + "miscellaneous/";
	}
	
	
	public final static String getWindsockPath()
	{
		return FilePaths.resourcesPath + "miscellaneous/Windsock/";
	}
	
	
	public final static String getControllerPath()
	{
		return FilePaths.userFilesPath + "controller/";
	}
	
	
	public final static String getCurvesPath()
	{
		return FilePaths.getMiscPath() + "Curves/";
	}
	
	
	/**
	 * StickSettings and ViewSettings read this only when they are constructed, so it must be final
	 * before either is first created.
	 */
	public final static String getSettingsPath()
	{
		return FilePaths.userFilesPath + "Application/";
	}
	
	
	public final static String getServerPath()
	{
		return FilePaths.userFilesPath + "Server/";
	}
	
	
	public final static String getScreenshotsPath()
	{
		return FilePaths.userFilesPath + "screenshots/";
	}
	
	
	/**
	 * Normalizes first, so "a\\b" becomes "a/b/" and "a/b/" is returned as it is.
	 */
	private final static String withTrailingSlash(String path)
	{
		String output = toForwardSlashes(path);
		
		if (output.endsWith("/") == false)
			output += "/";
		
		return output;
	}
	
	
	/**
	 * Replaces every backslash and keeps all other characters, so Windows-style paths can be
	 * compared against the stored roots.
	 */
	private final static String toForwardSlashes(String path)
	{
		String output = path;
		output = output.replace("\\", "/");
		
		return output;
	}
	
	
	/**
	 * With the default root, "resources\\environments\\SkyBox\\Sky.xml" becomes
	 * "resources/environments/SkyBox/Sky.xml", then loses the prefix to give "SkyBox/Sky.xml",
	 * then loses ".xml" to give "SkyBox/Sky". A path outside the environments folder is returned
	 * exactly as passed, backslashes included, and the prefix test is case sensitive.
	 */
	public final static String toAssetName(String path)
	{
		String output = toForwardSlashes(path);
		
		if (output.startsWith(FilePaths.getEnvironmentsDirectory()))
		{
			output = output.substring(FilePaths.getEnvironmentsDirectory().length());
			
			if (output.endsWith(".xml"))
				output = output.substring(0, output.length() - 4);
			
			return output;
		}
		
		return path;
	}
	
	
	/**
	 * Strips the models prefix and keeps the extension, so "resources/models/heli/a.obj" gives
	 * "heli/a.obj"; any other path comes back unchanged.
	 */
	public final static String toModelName(String path)
	{
		String output = toForwardSlashes(path);
		
		if (output.startsWith(FilePaths.getModelsPath()))
		{
			output = output.substring(FilePaths.getModelsPath().length());
			return output;
		}
		
		return path;
	}
	
	
	/**
	 * Works like toModelName, but for the utils folder.
	 */
	public final static String toUtilityName(String path)
	{
		String output = toForwardSlashes(path);
		
		if (output.startsWith(FilePaths.getUtilsPath()))
		{
			output = output.substring(FilePaths.getUtilsPath().length());
			return output;
		}
		
		return path;
	}
	
	
	/**
	 * Returns the given name up to its first dot.
	 */
	public final static String getBaseName(String xmlName)
	{
		// For example, "Goblin.v2.xml" gives "Goblin", and a name with no dot is returned whole.
		int index = xmlName.indexOf(".");
		
		if (index >= 0)
			return xmlName.substring(0, index);
		
		return xmlName;
	}
	
	
	/**
	 * Takes the part after the last forward slash, so "a/b/c.obj" gives "c". Backslashes are not
	 * treated as separators, so a path containing only backslashes is logged and returned whole.
	 */
	public final static String extractFileName(String path)
	{
		int index = path.lastIndexOf("/");
		int endIndex = path.lastIndexOf(".");
		
		if (index == -1)
		{
			ConsoleLog.getInstance().append2("Problems extracting name from " + path);
			return path;
		}
		
		// Only a dot after the last slash starts an extension, so "dir.v/file" yields
		// "file".
		if (endIndex > index)
			return path.substring(index + 1, endIndex);
		
		return path.substring(index + 1);
	}
	

	public final static String getRedWhiteImagePath()
	{
		return FilePaths.resourcesPath + "miscellaneous/redwhite.jpg";
	}


	public final static String getListsPath()
	{
		return FilePaths.userFilesPath + "lists/";
	}


	public final static String getAirportListPath()
	{
		return FilePaths.getListsPath() + "airportList.xml";
	}


	public final static String getHelicopterListPath()
	{
		return FilePaths.getListsPath() + "helicopterList.xml";
	}


	public final static String getUtilityListPath()
	{
		return FilePaths.getListsPath() + "utilityList.xml";
	}


	public final static String getFlightListPath()
	{
		return FilePaths.getListsPath() + "flightList.xml";
	}
	

	public final static String getSceneListPath()
	{
		return FilePaths.getListsPath() + "sceneList.xml";
	}
	

	public final static String getCurvesListPath()
	{
		return FilePaths.getListsPath() + "curvesList.xml";
	}


	/**
	 * A fixed relative path that does not depend on either root and has no trailing slash.
	 */
	public final static String getJmeLibsPath()
	{
		return "libs/jme";
	}


	/**
	 * Has no trailing slash, unlike the folder getters.
	 */
	public final static String getInputSystemPath()
	{
		return FilePaths.getSettingsPath() + "inputsystem";
	}


}
