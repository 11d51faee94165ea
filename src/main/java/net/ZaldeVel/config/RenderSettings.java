package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/** UNFINISHED */
public final class RenderSettings extends XmlConfig {

	private static RenderSettings instance = null;

	public static RenderSettings getInstance() {
		if (instance == null)
			instance = new RenderSettings();
		return instance;
	}

	private RenderSettings() {
		super(FilePaths.getSettingsPath() + "RenderSettings.xml");
	}
}
