package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/** UNFINISHED */
public final class SoundSettings extends XmlConfig {

	private static SoundSettings instance = null;

	public static SoundSettings getInstance() {
		if (instance == null)
			instance = new SoundSettings();
		return instance;
	}

	private SoundSettings() {
		super(FilePaths.getSettingsPath() + "SoundSettings.xml");
	}
}
