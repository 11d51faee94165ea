package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/** UNFINISHED */
public final class Settings extends XmlConfig {

	private static Settings instance = null;

	public static Settings getInstance() {
		if (instance == null)
			instance = new Settings();
		return instance;
	}

	private Settings() {
		super(FilePaths.getSettingsPath() + "Settings.xml");
	}
}
