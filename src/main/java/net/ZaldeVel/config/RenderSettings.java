/*
 * Keeps shadow settings in an XML file under the settings path. applyShadowSettings writes every
 * key and saves once, and each getter reads its key back with a fixed default when the key is
 * missing. Several getters under other names return the same stored value as a Cast or Receive
 * getter. One instance is made on first use and shared.
 */
package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/**
 * Stored shadow settings: which objects cast and receive shadows, the shadow intensity and
 * lambda, and the edge filter. Kept in RenderSettings.xml.
 */
public final class RenderSettings extends XmlConfig {

	/**
	 * Created by the first getInstance or apply call and kept afterwards.
	 */
	private static RenderSettings instance = null;

	public static RenderSettings getInstance() {
		if (instance == null)
			instance = new RenderSettings();
		return instance;
	}

	/** Reads the stored settings, if they are not read yet. */
	public static void apply() {
		// Calls getInstance only for its side effect of creating the instance, so a second call
		// does nothing more.
		getInstance();
	}

	private RenderSettings() {
		// The file name is appended directly to the path that FilePaths returns.
		super(FilePaths.getSettingsPath() + "RenderSettings.xml");
	}

	/** Stores the values of the shadow dialog, cast before receive for each object. */
	public final void applyShadowSettings(boolean castHeli, boolean receiveHeli, boolean castBox, boolean receiveBox,
			boolean castBall, boolean receiveBall, boolean castBalloon, boolean receiveBalloon, boolean castCage,
			boolean receiveCage, boolean castPylon, boolean receivePylon, boolean castBasket, boolean receiveBasket,
			boolean castLine, boolean castRotor, boolean receiveRotor, boolean castSymbol, float lambda, float intensity,
			int edgeFilter) {
		// All the flags are booleans matched by position, so a swapped pair still compiles and
		// stores the wrong key; Line and Symbol have only a cast value.
		setBoolean("CastShadowHeli", castHeli); setBoolean("ReceiveShadowHeli", receiveHeli);
		setBoolean("CastShadowBox", castBox); setBoolean("ReceiveShadowBox", receiveBox);
		setBoolean("CastShadowBall", castBall); setBoolean("ReceiveShadowBall", receiveBall);
		setBoolean("CastShadowBalloon", castBalloon); setBoolean("ReceiveShadowBalloon", receiveBalloon);
		setBoolean("CastShadowCage", castCage); setBoolean("ReceiveShadowCage", receiveCage);
		setBoolean("CastShadowPylon", castPylon); setBoolean("ReceiveShadowPylon", receivePylon);
		setBoolean("CastShadowBasket", castBasket); setBoolean("ReceiveShadowBasket", receiveBasket);
		setBoolean("CastShadowLine", castLine);
		setBoolean("CastShadowRotor", castRotor); setBoolean("ReceiveShadowRotor", receiveRotor);
		setBoolean("CastShadowSymbol", castSymbol);
		// Floats are stored as text with Float.toString and read back through getFloat, so 0.65f
		// is stored as "0.65".
		setString("ShadowLambda", Float.toString(lambda));
		setString("ShadowIntensity", Float.toString(intensity));
		setInt("EdgeFilter", edgeFilter);
		// Called once after all keys are set, so a single write stores the whole dialog.
		save();
	}

	/**
	 * Cast keys default to true when missing.
	 */
	public final boolean isCastShadowHeli() { return getBoolean("CastShadowHeli", true); }
	/**
	 * Same value as isCastShadowHeli, read from the CastShadowHeli key.
	 */
	public final boolean getAircraftDetail() { return isCastShadowHeli(); }
	/**
	 * Receive defaults to false only for Heli here and for Balloon and Rotor below; the other
	 * receive keys default to true.
	 */
	public final boolean isReceiveShadowHeli() { return getBoolean("ReceiveShadowHeli", false); }
	public final boolean getAircraftQuality() { return isReceiveShadowHeli(); }
	public final boolean isCastShadowBox() { return getBoolean("CastShadowBox", true); }
	public final boolean castsBoxShadows() { return isCastShadowBox(); }
	/**
	 * castsBoxShadows and isShadowCastEnabled both read CastShadowBox, so changing that key
	 * changes both.
	 */
	public final boolean isShadowCastEnabled() { return isCastShadowBox(); }
	public final boolean isReceiveShadowBox() { return getBoolean("ReceiveShadowBox", true); }
	public final boolean receivesBoxShadows() { return isReceiveShadowBox(); }
	public final boolean isShadowReceiveEnabled() { return isReceiveShadowBox(); }
	public final boolean isCastShadowBall() { return getBoolean("CastShadowBall", true); }
	public final boolean castsBallShadows() { return isCastShadowBall(); }
	public final boolean isReceiveShadowBall() { return getBoolean("ReceiveShadowBall", true); }
	public final boolean receivesBallShadows() { return isReceiveShadowBall(); }
	public final boolean isCastShadowBalloon() { return getBoolean("CastShadowBalloon", true); }
	public final boolean getBalloonDetail() { return isCastShadowBalloon(); }
	public final boolean isReceiveShadowBalloon() { return getBoolean("ReceiveShadowBalloon", false); }
	public final boolean getBalloonQuality() { return isReceiveShadowBalloon(); }
	public final boolean isCastShadowCage() { return getBoolean("CastShadowCage", true); }
	public final boolean isReceiveShadowCage() { return getBoolean("ReceiveShadowCage", true); }
	public final boolean receivesShadows() { return isReceiveShadowCage(); }
	public final boolean isCastShadowPylon() { return getBoolean("CastShadowPylon", true); }
	public final boolean castsPylonShadows() { return isCastShadowPylon(); }
	public final boolean isReceiveShadowPylon() { return getBoolean("ReceiveShadowPylon", true); }
	public final boolean receivesPylonShadows() { return isReceiveShadowPylon(); }
	public final boolean isCastShadowBasket() { return getBoolean("CastShadowBasket", true); }
	public final boolean isObjectShadowEnabled() { return isCastShadowBasket(); }
	public final boolean isReceiveShadowBasket() { return getBoolean("ReceiveShadowBasket", true); }
	public final boolean isCastShadowLine() { return getBoolean("CastShadowLine", true); }
	/**
	 * Reads CastShadowLine, so turning off line shadows in the dialog also makes isShadowsEnabled
	 * false.
	 */
	public final boolean isShadowsEnabled() { return isCastShadowLine(); }
	public final boolean isCastShadowRotor() { return getBoolean("CastShadowRotor", true); }
	/**
	 * getRotorFlex and getRotorDroop read the rotor cast and receive keys, with defaults true and
	 * false.
	 */
	public final boolean getRotorFlex() { return isCastShadowRotor(); }
	public final boolean isReceiveShadowRotor() { return getBoolean("ReceiveShadowRotor", false); }
	public final boolean getRotorDroop() { return isReceiveShadowRotor(); }
	public final boolean isCastShadowSymbol() { return getBoolean("CastShadowSymbol", true); }

	/**
	 * With no stored value, lambda is 0.65 and intensity is 0.5.
	 */
	public final float getShadowLambda() { return getFloat("ShadowLambda", false, 0.65f); }
	public final float getLambda() { return getShadowLambda(); }
	public final float getShadowIntensity() { return getFloat("ShadowIntensity", false, 0.5f); }
	/**
	 * EdgeFilter defaults to 1, and getShadowFilterMode returns the same stored int.
	 */
	public final int getEdgeFilter() { return getInt("EdgeFilter", false, 1); }
	public final int getShadowFilterMode() { return getEdgeFilter(); }
}
