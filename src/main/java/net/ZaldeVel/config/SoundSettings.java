/*
 * Holds the sound options in one XML document behind a lazily created singleton, reading each
 * value on demand with a fallback and saving the whole document after every write.
 */
package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/**
 * Stored sound settings: sound on or off, the volume and the ambient volume in percent, and the
 * doppler factor. Kept in SoundSettings.xml.
 */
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

	/** Stores the values of the sound dialog. */
	public final void setSettings(boolean soundEnabled, int volume, boolean ambientEnabled, int ambientVolume, float dopplerFactor) {
		setBoolean("SoundEnabled", soundEnabled);
		setInt("Volume", volume);
		setBoolean("AmbientEnabled", ambientEnabled);
		setInt("AmbientVolume", ambientVolume);
		// The doppler factor is stored as text by Float.toString and read back through getFloat by
		// getDopplerFactor.
		setString("DopplerFactor", Float.toString(dopplerFactor));
		// One save covers all five values.
		save();
	}

	public final void setSoundEnabled(boolean v) { setBoolean("SoundEnabled", v); save(); }
	/**
	 * Sound and ambient sound fall back to enabled, volume to 80 and ambient volume to 50.
	 * isMuted, getSoundVolume and isAmbientSoundEnabled only re-read these same tags.
	 */
	public final boolean isSoundEnabled() { return getBoolean("SoundEnabled", true); }
	public final boolean isMuted() { return !isSoundEnabled(); }
	public final int getVolume() { return getInt("Volume", false, 80); }
	public final int getSoundVolume() { return getVolume(); }
	public final boolean isAmbientEnabled() { return getBoolean("AmbientEnabled", true); }
	public final boolean isAmbientSoundEnabled() { return isAmbientEnabled(); }
	public final int getAmbientVolume() { return getInt("AmbientVolume", false, 50); }
	public final float getDopplerFactor() { return getFloat("DopplerFactor", false, 1f); }
}
