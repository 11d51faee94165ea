package net.ZaldeVel.paths;

/**
 * Central registry for model and scene decisions.
 * 
 *
 */
public final class ModelRegistry
{
	
	/**
	 * Shared static selection state. It is changed only by selectModelForFile and read by the
	 * getters below.
	 */
	private static int modelIndex = 0, sceneIndex = 0;
	
	
	/**
	 * The comparison ignores case, so the names must match the scene strings in getDefaultScene
	 * apart from letter case.
	 */
	public final static boolean isKnownScene(String sceneName)
	{
		if (sceneName.equalsIgnoreCase("SkyBox/Dietersdorf/Dietersdorf"))
			return true;
		else if (sceneName.equalsIgnoreCase("Scene3D/Plane-Flying-Field/Plane-Flying-Field"))
			return true;
		
		return false;
	}
	
	
	public final static String getDefaultScene()
	{
		// Only index 1 selects the second scene; any other value gives the first.
		if (ModelRegistry.sceneIndex == 1)
			return "Scene3D/Plane-Flying-Field/Plane-Flying-Field";
		
		return "SkyBox/Dietersdorf/Dietersdorf";
	}	
	
	
	/**
	 * Returns the directory in the file system where temporary files are stored.
	 */
	public final static String getTempPath()
	{
		return "temp/";
	}
	
	
	public final static String getModelFolder()
	{
		// Only index 3 has its own folder; all other indices share the default folder.
		switch(ModelRegistry.modelIndex)
		{
			// If you expand this switch for other models, then please also expand the method
			// "selectModelForFile", which is a few lines below.
			case 3: return "plane/";
			
			default: return "helicopter/";
		}
	}
	
	
	/**
	 * Returns the complete name and path of the utility class to be loaded for the currently selected model.
	 */
	public final static String getUtilityClassPath()
	{
		switch(ModelRegistry.modelIndex)
		{
			// If you expand this switch for other models, then please also expand the method
			// "selectModelForFile", which is a few lines below.
			case 1: return "utils/d.class";
			case 2: return "utils/h.class";
			case 3: return "utils/i.class";
			case 4: return "utils/j.class";
			
			default: return "utils/c.class";
		}
	}
	
	
	/**
	 * There is one size per index, kept in step with the switch in getUtilityClassPath.
	 */
	public final static long getUtilityClassSize()
	{
		switch(ModelRegistry.modelIndex)
		{
			// If you expand this switch for other models, then please also expand the method
			// "selectModelForFile", which is a few lines below.
			case 1: return 3974844L;
			case 2: return 3084073L;
			case 3: return 1369305L;
			case 4: return 715362L;
			
			default: return 3140528L;
		}
	}
	
	
	public final static String getSelectedModelName()
	{
		return ModelRegistry.decodeName(ModelRegistry.modelIndex);
	}
	
	
	/**
	 * Builds a string from a fixed byte table. Byte i is raised by i+1, so the first byte gets +1
	 * and the second +2. An index outside 0 to 4 ends the process through System.exit.
	 */
	private final static String decodeName(int index)
	{
		// The tables are local, so the in-place increment below runs on fresh arrays on every call
		// and never adds twice.
		final byte[] realName0 = {103, 99, 105, 101, 94, 105, 105, 108, 92, 104, 36, 59, 98, 84, 93, 89, 93, 77, 56, 94, 76, 85, 78, 86, 22, 45, 84, 70, 79, 75, 79, 63, 42, 80, 62, 71, 64, 72, 7, 71, 57, 64};
		final byte[] realName1 = {103, 99, 105, 101, 94, 105, 105, 108, 92, 104, 36, 53, 70, 37, 38, 32, 49, 77, 50, 79, 96, 92, 78, 93, 80, 82, 22, 28, 25, 17, 34, 51, 18, 19, 13, 30, 58, 31, 60, 77, 73, 59, 74, 61, 63, 3, 9, 6, -3, 61, 47, 54};
		final byte[] realName2 = {111, 106, 94, 106, 96, 41, 76, 108, 92, 87, 103, 97, 84, 96, 32, 67, 99, 83, 78, 94, 88, 75, 87, 22, 86, 72, 79};
		final byte[] realName3 = {111, 106, 94, 106, 96, 41, 62, 112, 107, 104, 86, 39, 38, 34, 68, 51, 28, 67, 57, 75, 49, 45, 24, 45, 95, 90, 87, 69, 22, 21, 17, 51, 34, 11, 50, 40, 58, 32, 28, 6, 70, 56, 63};
		final byte[] realName4 = {103, 99, 105, 101, 94, 105, 105, 108, 92, 104, 36, 68, 91, 83, 95, 100, 94, 91, 28, 60, 83, 75, 87, 92, 86, 83, 19, 83, 69, 76};
		
		byte[] realName = null;
		
		switch (index)
		{
			case 0: realName = realName0; break;
			case 1: realName = realName1; break;
			case 2: realName = realName2; break;
			case 3: realName = realName3; break;
			case 4: realName = realName4; break;
			
			default: System.exit(0); break;
		}
		
		// We add 1 on each place, so every 1st character is raised by 1, every 2nd by 2 etc.
		for (int i = 0; i < realName.length; i++)
			realName[i] += (i + 1);
		
		// Uses the platform default charset.
		return new String(realName);
	}
	
	
	/**
	 * Checks indices 0 to 4, which are exactly the cases decodeName accepts. Raising this bound
	 * would reach the exit branch.
	 */
	public final static boolean isKnownName(String name)
	{
		for (int i = 0; i < 5; i++)
		{
			if (name.equalsIgnoreCase(ModelRegistry.decodeName(i)))
				return true;
		}
		
		return false;
	}
	
	
	/**
	 * The exact negation of isKnownName.
	 */
	public final static boolean isUnknownName(String name)
	{
		for (int i = 0; i < 5; i++)
		{
			if (name.equalsIgnoreCase(ModelRegistry.decodeName(i)))
				return false;
		}
		
		return true;
	}
	
	
	/**
	 * Selects the model or scene that matches the given file path.
	 * @param flightFilePath
	 * @return true if the path belongs to a known model, a known scene or the flights folder, otherwise false.
	 */
	public final static boolean selectModelForFile(String flightFilePath)
	{
		if (flightFilePath.endsWith("Goblin_Kraken.xml") || flightFilePath.endsWith("Goblin_Kraken.obj"))
		{
			ModelRegistry.modelIndex = 0;
			return true;
		}
		else if (flightFilePath.endsWith("AS350B_Ecureuil186.xml") || flightFilePath.endsWith("AS350B_Ecureuil186.obj"))
		{
			ModelRegistry.modelIndex = 1;
			return true;
		}
		else if (flightFilePath.endsWith("Stearman.xml") || flightFilePath.endsWith("Stearman.obj"))
		{
			ModelRegistry.modelIndex = 2;
			return true;
		}
		else if (flightFilePath.endsWith("Extra330SC-UL_FC.xml") || flightFilePath.endsWith("Extra330SC-UL_FC.obj"))
		{
			ModelRegistry.modelIndex = 3;
			return true;
		}
		else if (flightFilePath.endsWith("Phantom.xml") || flightFilePath.endsWith("Phantom.obj"))
		{
			ModelRegistry.modelIndex = 4;
			return true;
		}
		else if (flightFilePath.endsWith("Dietersdorf") || flightFilePath.endsWith("Dietersdorf.xml"))
		{
			ModelRegistry.sceneIndex = 0;
			return true;
		}
		else if (flightFilePath.endsWith("Plane-Flying-Field") || flightFilePath.endsWith("Plane-Flying-Field.xml"))
		{
			ModelRegistry.sceneIndex = 1;
			return true;
		}
		else if (flightFilePath.startsWith(FilePaths.getFlightsPath()))
			return true;
		
		return false;
	}
	
	
}
