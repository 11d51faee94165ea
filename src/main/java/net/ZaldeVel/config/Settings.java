/*
 * Keeps general settings in an XML file under the settings path. It offers a getter for each key,
 * with a fixed default used when the key is missing, plus setters for some of them. Setters only
 * change the held values; nothing here writes the file. Window bounds, language, network fields,
 * start overlays and scenario indices each have their own keys. One instance is created on first
 * use and shared.
 */
package net.ZaldeVel.config;

import java.awt.Point;

import net.ZaldeVel.paths.FilePaths;

/**
 * Stored general settings: window places and sizes, the HUD overlays shown, the multiplayer data
 * and the indices chosen in the scenario dialogs. Values are kept in the document of
 * Settings.xml; Simulator saves it when the program ends.
 */
public final class Settings extends XmlConfig {

	/**
	 * Set on the first getInstance call and reused for every later one.
	 */
	private static Settings instance = null;

	public static Settings getInstance() {
		if (instance == null)
			instance = new Settings();
		return instance;
	}

	/**
	 * Private so getInstance is the only way to get the object; the file name is appended directly
	 * to the settings path.
	 */
	private Settings() {
		super(FilePaths.getSettingsPath() + "Settings.xml");
	}

	/**
	 * A missing size gives 1024 by 768.
	 */
	public final int getDefaultWidth() { return getInt("LastWidth", false, 1024); }
	public final int getDefaultHeight() { return getInt("LastHeight", false, 768); }
	/**
	 * Builds a new Point on each call from LastX and LastY, defaulting to 0,0; changing that Point
	 * stores nothing, so use setLastX and setLastY instead.
	 */
	public final Point getWindowPosition() { return new Point(getInt("LastX", false, 0), getInt("LastY", false, 0)); }
	/**
	 * Each setter changes one held value, which reaches the file only when the document is saved.
	 */
	public final void setLastWidth(int v) { setInt("LastWidth", v); }
	public final void setLastHeight(int v) { setInt("LastHeight", v); }
	public final void setLastX(int v) { setInt("LastX", v); }
	public final void setLastY(int v) { setInt("LastY", v); }

	/**
	 * Console bounds have getters only; this class has no setter for them.
	 */
	public final int getConsoleX() { return getInt("ConsoleX", false, 10); }
	public final int getConsoleY() { return getInt("ConsoleY", false, 10); }
	public final int getConsoleWidth() { return getInt("ConsoleWidth", false, 600); }
	public final int getConsoleHeight() { return getInt("ConsoleHeight", false, 300); }
	public final int getChatWindowX() { return getInt("ChatWindowX", false, 10); }
	public final int getChatWindowY() { return getInt("ChatWindowY", false, 10); }
	public final int getChatWindowWidth() { return getInt("ChatWindowWidth", false, 400); }
	public final int getChatWindowHeight() { return getInt("ChatWindowHeight", false, 200); }
	public final int getInfoWindowX() { return getInt("InfoWindowX", false, 10); }
	/**
	 * The default chat window spans y 10 to 210 and the info window starts at y 220, so the two
	 * default rectangles do not overlap.
	 */
	public final int getInfoWindowY() { return getInt("InfoWindowY", false, 220); }
	public final int getInfoWindowWidth() { return getInt("InfoWindowWidth", false, 400); }
	public final int getInfoWindowHeight() { return getInt("InfoWindowHeight", false, 200); }

	/**
	 * Writes all four keys at once; the info window has a matching method below.
	 */
	public final void setChatWindowBounds(int x, int y, int width, int height) {
		setInt("ChatWindowX", x); setInt("ChatWindowY", y); setInt("ChatWindowWidth", width); setInt("ChatWindowHeight", height);
	}

	public final void setInfoWindowBounds(int x, int y, int width, int height) {
		setInt("InfoWindowX", x); setInt("InfoWindowY", y); setInt("InfoWindowWidth", width); setInt("InfoWindowHeight", height);
	}

	/**
	 * Language and country are separate keys, defaulting to en and US.
	 */
	public final String getLanguage() { return getString("Language", false, "en"); }
	public final void setLanguage(String v) { setString("Language", v); }
	public final String getCountry() { return getString("Country", false, "US"); }
	public final void setCountry(String v) { setString("Country", v); }
	/**
	 * Font size is a stored int, 1 when missing.
	 */
	public final int getFontSize() { return getInt("FontSize", false, 1); }
	public final void setFontSize(int v) { setInt("FontSize", v); }

	/**
	 * Both values are returned as plain text and not parsed.
	 */
	public final String getLibVersion() { return getString("LibVersion", false, "9.0"); }
	public final String getResourcesVersion() { return getString("ResourcesVersion", false, "9.0"); }
	public final String getImageSuffix() { return getString("ImageSuffix", false, ""); }
	public final int getHorizonVariant() { return getInt("HorizonVariant", false, 1); }
	public final int getHudLightness() { return getInt("HudLightness", false, 0); }
	public final void setHudLightness(int v) { setInt("HudLightness", v); }
	/**
	 * Volume is read as a float, 1f when missing; this class offers no setter for it.
	 */
	public final float getVolumeSetting() { return getFloat("VolumeSetting", false, 1f); }
	public final boolean isShowHints() { return getBoolean("ShowHints", true); }
	public final void setShowHints(boolean v) { setBoolean("ShowHints", v); }
	/**
	 * Reads the CrashReset key, whose name differs from the method name; a missing key means
	 * enabled.
	 */
	public final boolean isCrashResetEnabled() { return getBoolean("CrashReset", true); }

	/**
	 * Player name falls back to Pilot when missing.
	 */
	public final String getPlayerName() { return getString("PlayerName", false, "Pilot"); }
	public final void setPlayerName(String v) { setString("PlayerName", v); }
	public final String getSessionName() { return getString("SessionName", false, ""); }
	public final void setSessionName(String v) { setString("SessionName", v); }
	/**
	 * The port is kept as text, "3012" when missing, so callers parse it themselves; a non-numeric
	 * stored value comes back unchanged.
	 */
	public final String getServerPort() { return getString("ServerPort", false, "3012"); }
	public final void setServerPort(String v) { setString("ServerPort", v); }
	public final String getPublishedPort() { return getString("PublishedPort", false, ""); }
	public final void setPublishedPort(String v) { setString("PublishedPort", v); }

	/* overlays shown at the start */
	public final boolean isHudEnabled() { return getBoolean("Hud", false); }
	/**
	 * Of the start overlays, only HudMessages and Help default to true; Hud and all the rest
	 * default to false.
	 */
	public final boolean isHudMessagesEnabled() { return getBoolean("HudMessages", true); }
	public final boolean isCompassEnabled() { return getBoolean("Compass", false); }
	public final boolean isCompass2Enabled() { return getBoolean("Compass2", false); }
	public final boolean isHelpEnabled() { return getBoolean("Help", true); }
	public final boolean isArrowEnabled() { return getBoolean("Arrow", false); }
	public final boolean isReplayEnabled() { return getBoolean("Replay", false); }
	public final boolean isPlaybackEnabled() { return getBoolean("Playback", false); }
	/**
	 * Speed and SpeedDisplay are separate keys read independently.
	 */
	public final boolean isSpeedEnabled() { return getBoolean("Speed", false); }
	public final boolean isSpeedDisplayEnabled() { return getBoolean("SpeedDisplay", false); }
	public final boolean isVarioEnabled() { return getBoolean("Vario", false); }
	public final boolean isEffectEnabled() { return getBoolean("Effect", false); }
	public final boolean isRadarEnabled() { return getBoolean("Radar", false); }
	public final boolean isSmokeEnabled() { return getBoolean("Smoke", false); }
	public final boolean isThrustEnabled() { return getBoolean("Thrust", false); }
	public final boolean isAltitudeEnabled() { return getBoolean("Altitude", false); }
	public final boolean isCabinEnabled() { return getBoolean("Cabin", false); }
	public final boolean isExhaustEnabled() { return getBoolean("Exhaust", false); }
	public final boolean isFlightEnabled() { return getBoolean("Flight", false); }
	public final boolean isLiveEnabled() { return getBoolean("Live", false); }
	/**
	 * OverlayEffect and Effect are also separate keys.
	 */
	public final boolean isOverlayEffectEnabled() { return getBoolean("OverlayEffect", false); }
	public final boolean isTrackEnabled() { return getBoolean("Track", false); }
	public final boolean isFlightStateEnabled() { return getBoolean("FlightState", false); }
	public final boolean isFpsEnabled() { return getBoolean("Fps", false); }

	/* choices of the scenario dialogs */
	public final int getAreaIndex() { return getInt("AreaIndex", false, 0); }
	/**
	 * Each scenario setter is paired with the getter above it and writes the same key.
	 */
	public final void setAreaIndex(int v) { setInt("AreaIndex", v); }
	/**
	 * Every scenario index defaults to 0 when missing.
	 */
	public final int getAutomaticConnectionIndex() { return getInt("AutomaticConnectionIndex", false, 0); }
	public final void setAutomaticConnectionIndex(int v) { setInt("AutomaticConnectionIndex", v); }
	public final int getDetailsIndex() { return getInt("DetailsIndex", false, 0); }
	public final void setDetailsIndex(int v) { setInt("DetailsIndex", v); }
	public final int getHeliportTypeIndex() { return getInt("HeliportTypeIndex", false, 0); }
	public final void setHeliportTypeIndex(int v) { setInt("HeliportTypeIndex", v); }
	public final int getHookPositionIndex() { return getInt("HookPositionIndex", false, 0); }
	public final void setHookPositionIndex(int v) { setInt("HookPositionIndex", v); }
	public final int getLengthIndex() { return getInt("LengthIndex", false, 0); }
	public final void setLengthIndex(int v) { setInt("LengthIndex", v); }
	public final int getNumberHeliportsIndex() { return getInt("NumberHeliportsIndex", false, 0); }
	public final void setNumberHeliportsIndex(int v) { setInt("NumberHeliportsIndex", v); }
	public final int getNumberObjectsIndex() { return getInt("NumberObjectsIndex", false, 0); }
	public final void setNumberObjectsIndex(int v) { setInt("NumberObjectsIndex", v); }
	public final int getObjectTypeIndex() { return getInt("ObjectTypeIndex", false, 0); }
	public final void setObjectTypeIndex(int v) { setInt("ObjectTypeIndex", v); }
	public final int getPositionStretchIndex() { return getInt("PositionStretchIndex", false, 0); }
	public final void setPositionStretchIndex(int v) { setInt("PositionStretchIndex", v); }
	public final int getWidthIndex() { return getInt("WidthIndex", false, 0); }
	/**
	 * Indices are stored and returned as given; mapping one to a dialog entry is left to the
	 * caller.
	 */
	public final void setWidthIndex(int v) { setInt("WidthIndex", v); }
}
