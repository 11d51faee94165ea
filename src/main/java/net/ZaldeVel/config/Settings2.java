/*
 * Exposes the training settings as typed accessors over one XML document, reached through a lazily
 * created singleton. Each getter reads a single named tag through getInt, getFloat, getBoolean or
 * getString and passes a fallback value. Each setter writes one tag through the matching set
 * method and does not save. Several getters share a tag with another getter or with a differently
 * named setter, so those pairs always agree. getBalloonLevel is the only member that derives a
 * value instead of reading one.
 */
package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;

/**
 * Stored settings of the training exercises, one tag per value in Settings2.xml. Values are kept in
 * the document; Simulator saves it when the program ends.
 */
public final class Settings2 extends XmlConfig {

	/**
	 * Holds the single instance; it stays null until the first getInstance call and is never
	 * replaced afterwards.
	 */
	private static Settings2 instance = null;

	/**
	 * Creates the instance on the first call only, so the file path is fixed by the FilePaths
	 * settings folder at that moment. Later calls return the same object, with any changes not yet
	 * saved.
	 */
	public static Settings2 getInstance() {
		if (instance == null)
			instance = new Settings2();
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain the object; the document name is the
	 * FilePaths settings folder with Settings2.xml appended.
	 */
	private Settings2() {
		super(FilePaths.getSettingsPath() + "Settings2.xml");
	}

	/**
	 * Every int getter passes false and a fallback as its last two arguments; nearly all use 0,
	 * and the few with another fallback are noted where they occur.
	 */
	public final int getAlgorithm() { return getInt("Algorithm", false, 0); }
	public final int getAlgorithmValue() { return getInt("AlgorithmValue", false, 0); }
	/**
	 * Reads the same AltitudeHold tag as isAltitudeHold, so both always return the same value; no
	 * setter in this class writes it.
	 */
	public final boolean getAltitudeHold() { return getBoolean("AltitudeHold", false); }
	public final int getAltitudeIndex() { return getInt("AltitudeIndex", false, 0); }
	public final int getAnchorCount() { return getInt("AnchorCount", false, 0); }
	public final int getAngleIndex() { return getInt("AngleIndex", false, 0); }
	public final int getArDirectionIndex() { return getInt("ArDirectionIndex", false, 0); }
	public final int getArHeightIndex() { return getInt("ArHeightIndex", false, 0); }
	public final int getArSpeedIndex() { return getInt("ArSpeedIndex", false, 0); }
	public final int getArTimeIndex() { return getInt("ArTimeIndex", false, 0); }
	public final int getAreaIndex() { return getInt("AreaIndex", false, 0); }
	public final int getAttachIndex() { return getInt("AttachIndex", false, 0); }
	public final int getBallCount() { return getInt("BallCount", false, 0); }
	public final int getBallWeightIndex() { return getInt("BallWeightIndex", false, 0); }
	public final int getBalloonCountIndex() { return getInt("BalloonCountIndex", false, 0); }
	/** Balloon size from the size list: 0 random, 1..5 fixed, then small (-1) and large (-2). */
	public final int getBalloonLevel() { int i = getSizeIndex(); return i == 6 ? -1 : i == 7 ? -2 : i; }
	public final int getBasketAutoConnectionIndex() { return getInt("BasketAutoConnectionIndex", false, 0); }
	public final int getBasketCountIndex() { return getInt("BasketCountIndex", false, 0); }
	public final int getBasketDetailsIndex() { return getInt("BasketDetailsIndex", false, 0); }
	public final int getBasketHookPositionIndex() { return getInt("BasketHookPositionIndex", false, 0); }
	public final int getBasketLengthIndex() { return getInt("BasketLengthIndex", false, 0); }
	public final int getBasketObjectCountIndex() { return getInt("BasketObjectCountIndex", false, 0); }
	public final int getBasketObjectTypeIndex() { return getInt("BasketObjectTypeIndex", false, 0); }
	public final int getBasketStretchIndex() { return getInt("BasketStretchIndex", false, 0); }
	public final int getBasketTypeIndex() { return getInt("BasketTypeIndex", false, 0); }
	public final int getCageLevel() { return getInt("CageLevel", false, 0); }
	public final int getCageSize() { return getInt("CageSize", false, 0); }
	public final int getCargoType() { return getInt("CargoType", false, 0); }
	/**
	 * Clearance falls back to 1 rather than 0.
	 */
	public final int getClearance() { return getInt("Clearance", false, 1); }
	public final int getColorMode() { return getInt("ColorMode", false, 0); }
	public final int getCountMode() { return getInt("CountMode", false, 0); }
	/**
	 * Reads the ActiveMode tag that setActiveMode writes, so the names differ but the stored value
	 * is shared.
	 */
	public final int getDefaultMode() { return getInt("ActiveMode", false, 0); }
	public final int getDetailsIndex() { return getInt("DetailsIndex", false, 0); }
	public final int getDirectionIndex() { return getInt("DirectionIndex", false, 0); }
	/**
	 * FadeTime is a float read with getFloat and falls back to 1.
	 */
	public final float getFadeTime() { return getFloat("FadeTime", false, 1f); }
	/**
	 * FileName and FilePath fall back to an empty string, and setFileName and setFilePath write
	 * them.
	 */
	public final String getFileName() { return getString("FileName", false, ""); }
	public final String getFilePath() { return getString("FilePath", false, ""); }
	public final int getFlattenMode() { return getInt("FlattenMode", false, 0); }
	public final int getFlightPathColorMap() { return getInt("FlightPathColorMap", false, 0); }
	public final int getFlightPathFrequency() { return getInt("FlightPathFrequency", false, 0); }
	public final int getFlightPathNumber() { return getInt("FlightPathNumber", false, 0); }
	public final int getFlightPathSize() { return getInt("FlightPathSize", false, 0); }
	public final int getFlightPathType() { return getInt("FlightPathType", false, 0); }
	public final int getFlightPathVariable() { return getInt("FlightPathVariable", false, 0); }
	/**
	 * HeadingHold is read by both getHeadingHold and isHeadingHold, in the same way as
	 * AltitudeHold above.
	 */
	public final boolean getHeadingHold() { return getBoolean("HeadingHold", false); }
	public final int getHeadingIndex() { return getInt("HeadingIndex", false, 0); }
	/**
	 * HeadingSteps falls back to 1 rather than 0.
	 */
	public final int getHeadingSteps() { return getInt("HeadingSteps", false, 1); }
	public final int getHeightIndex() { return getInt("HeightIndex", false, 0); }
	public final int getHeightLevel() { return getInt("HeightLevel", false, 0); }
	public final int getHeliportCount() { return getInt("HeliportCount", false, 0); }
	public final int getHeliportType() { return getInt("HeliportType", false, 0); }
	/**
	 * HoverEnabled is read by both getHoverEnabled and isHoverEnabled, and neither has a setter
	 * here.
	 */
	public final boolean getHoverEnabled() { return getBoolean("HoverEnabled", false); }
	public final int getImpactType() { return getInt("ImpactType", false, 0); }
	/**
	 * ImpactZone falls back to 1.
	 */
	public final int getImpactZone() { return getInt("ImpactZone", false, 1); }
	public final int getInitialPause() { return getInt("InitialPause", false, 0); }
	public final int getIntervalMode() { return getInt("IntervalMode", false, 0); }
	public final int getLengthIndex() { return getInt("LengthIndex", false, 0); }
	/**
	 * Loop is a separate tag from the Looped tag that isLooped reads; neither has a setter here.
	 */
	public final boolean getLoop() { return getBoolean("Loop", false); }
	public final int getLoopBackDuration() { return getInt("LoopBackDuration", false, 0); }
	public final int getMassIndex() { return getInt("MassIndex", false, 0); }
	public final boolean getMetric() { return getBoolean("Metric", false); }
	public final int getMusicDelay() { return getInt("MusicDelay", false, 0); }
	public final String getMusicFile() { return getString("MusicFile", false, ""); }
	/**
	 * The music folder falls back to a Music folder inside the FilePaths misc path, built again on
	 * each call rather than stored.
	 */
	public final String getMusicFolder() { return getString("MusicFolder", false, FilePaths.getMiscPath() + "Music"); }
	public final int getNumberIndex() { return getInt("NumberIndex", false, 0); }
	public final int getOffsetIndex() { return getInt("OffsetIndex", false, 0); }
	public final int getOrientationIndex() { return getInt("OrientationIndex", false, 0); }
	/**
	 * Precision and PrecisionLevel below are separate tags, and both fall back to 3.
	 */
	public final int getPrecision() { return getInt("Precision", false, 3); }
	public final int getPrecisionLevel() { return getInt("PrecisionLevel", false, 3); }
	/**
	 * Quality falls back to 1.
	 */
	public final int getQuality() { return getInt("Quality", false, 1); }
	public final int getRateIndex() { return getInt("RateIndex", false, 0); }
	public final boolean getRecording() { return getBoolean("Recording", false); }
	/**
	 * RecordingDuration is an int that falls back to 60, while ReplayDuration below is a float
	 * that falls back to 30. setRecordingDuration writes the first, and nothing here writes the
	 * second.
	 */
	public final int getRecordingDuration() { return getInt("RecordingDuration", false, 60); }
	public final float getReplayDuration() { return getFloat("ReplayDuration", false, 30f); }
	/**
	 * ReplaySpeed falls back to 1.
	 */
	public final float getReplaySpeed() { return getFloat("ReplaySpeed", false, 1f); }
	public final int getResetDelay() { return getInt("ResetDelay", false, 0); }
	public final int getRevolveTimeIndex() { return getInt("RevolveTimeIndex", false, 0); }
	public final int getRewindDuration() { return getInt("RewindDuration", false, 0); }
	public final int getRingRadius() { return getInt("RingRadius", false, 0); }
	public final int getRingSpacing() { return getInt("RingSpacing", false, 0); }
	public final int getRotationSpeedIndex() { return getInt("RotationSpeedIndex", false, 0); }
	/**
	 * RotorMode falls back to 1.
	 */
	public final int getRotorMode() { return getInt("RotorMode", false, 1); }
	public final int getShapeMode() { return getInt("ShapeMode", false, 0); }
	/**
	 * SizeIndex also feeds getBalloonLevel: index 3 gives balloon level 3, index 6 gives -1 and
	 * index 7 gives -2.
	 */
	public final int getSizeIndex() { return getInt("SizeIndex", false, 0); }
	public final int getSizeMode() { return getInt("SizeMode", false, 0); }
	public final int getSlowMotion() { return getInt("SlowMotion", false, 0); }
	public final int getSolverMode() { return getInt("SolverMode", false, 0); }
	public final int getSpacingIndex() { return getInt("SpacingIndex", false, 0); }
	public final int getSpacingMode() { return getInt("SpacingMode", false, 0); }
	public final int getSpacingValue() { return getInt("SpacingValue", false, 0); }
	/**
	 * SpeedHold is read by both getSpeedHold and isSpeedHold.
	 */
	public final boolean getSpeedHold() { return getBoolean("SpeedHold", false); }
	public final int getSpeedIndex() { return getInt("SpeedIndex", false, 0); }
	public final int getSpeedTier() { return getInt("SpeedTier", false, 0); }
	public final int getSpinHeightIndex() { return getInt("SpinHeightIndex", false, 0); }
	/**
	 * TailPrecision also falls back to 3.
	 */
	public final int getTailPrecision() { return getInt("TailPrecision", false, 3); }
	public final int getThrottleIndex() { return getInt("ThrottleIndex", false, 0); }
	public final int getTimeIndex() { return getInt("TimeIndex", false, 0); }
	/**
	 * TimeScale falls back to 100, and TransitionTime below falls back to 1.
	 */
	public final float getTimeScale() { return getFloat("TimeScale", false, 100f); }
	public final float getTransitionTime() { return getFloat("TransitionTime", false, 1f); }
	public final int getVariant() { return getInt("Variant", false, 0); }
	public final int getViewDirectionIndex() { return getInt("ViewDirectionIndex", false, 0); }
	/**
	 * Each is-getter reads its own boolean tag. AltitudeHold, HeadingHold, HoverEnabled and
	 * SpeedHold are the only ones that also have get-named twins.
	 */
	public final boolean isActive() { return getBoolean("Active", false); }
	public final boolean isAltitudeHold() { return getBoolean("AltitudeHold", false); }
	public final boolean isAltitudeLocked() { return getBoolean("AltitudeLocked", false); }
	public final boolean isArInverted() { return getBoolean("ArInverted", false); }
	public final boolean isAutoStart() { return getBoolean("AutoStart", false); }
	public final boolean isEase() { return getBoolean("Ease", false); }
	public final boolean isEngaged() { return getBoolean("Engaged", false); }
	public final boolean isFlightPathActive() { return getBoolean("FlightPathActive", false); }
	public final boolean isHeadingHold() { return getBoolean("HeadingHold", false); }
	public final boolean isHeadingLocked() { return getBoolean("HeadingLocked", false); }
	public final boolean isHoverEnabled() { return getBoolean("HoverEnabled", false); }
	public final boolean isHoverHold() { return getBoolean("HoverHold", false); }
	public final boolean isInverted() { return getBoolean("Inverted", false); }
	public final boolean isLayerAnimated() { return getBoolean("LayerAnimated", false); }
	public final boolean isLayerEnabled() { return getBoolean("LayerEnabled", false); }
	public final boolean isLocked() { return getBoolean("Locked", false); }
	public final boolean isLooped() { return getBoolean("Looped", false); }
	public final boolean isMirrored() { return getBoolean("Mirrored", false); }
	public final boolean isMusicEnabled() { return getBoolean("MusicEnabled", false); }
	public final boolean isMusicLooping() { return getBoolean("MusicLooping", false); }
	public final boolean isNickByHelix() { return getBoolean("NickByHelix", false); }
	public final boolean isNickHelix() { return getBoolean("NickHelix", false); }
	public final boolean isNoAcceleration() { return getBoolean("NoAcceleration", false); }
	public final boolean isOnlyHeightFixed() { return getBoolean("OnlyHeightFixed", false); }
	public final boolean isOscillating() { return getBoolean("Oscillating", false); }
	public final boolean isPaused() { return getBoolean("Paused", false); }
	public final boolean isPitchByHelix() { return getBoolean("PitchByHelix", false); }
	public final boolean isPitchHelix() { return getBoolean("PitchHelix", false); }
	public final boolean isPlayEndless() { return getBoolean("PlayEndless", false); }
	public final boolean isRateReversed() { return getBoolean("RateReversed", false); }
	public final boolean isRelative() { return getBoolean("Relative", false); }
	public final boolean isReplayWhenCrashed() { return getBoolean("ReplayWhenCrashed", false); }
	/**
	 * Reverse, ReverseDirection and Reversed are three distinct tags; only Reverse has a setter.
	 */
	public final boolean isReverse() { return getBoolean("Reverse", false); }
	public final boolean isReverseDirection() { return getBoolean("ReverseDirection", false); }
	public final boolean isReversed() { return getBoolean("Reversed", false); }
	public final boolean isRollByHelix() { return getBoolean("RollByHelix", false); }
	public final boolean isRollHelix() { return getBoolean("RollHelix", false); }
	public final boolean isRudderByHelix() { return getBoolean("RudderByHelix", false); }
	public final boolean isRudderHelix() { return getBoolean("RudderHelix", false); }
	public final boolean isSpeedHold() { return getBoolean("SpeedHold", false); }
	public final boolean isSpeedLocked() { return getBoolean("SpeedLocked", false); }
	public final boolean isSpinning() { return getBoolean("Spinning", false); }
	public final boolean isSwing() { return getBoolean("Swing", false); }
	public final boolean isTrailChanged() { return getBoolean("TrailChanged", false); }
	public final boolean isTrailEnabled() { return getBoolean("TrailEnabled", false); }
	/**
	 * Reads the MusicPlaying tag that setMusicPlaying writes.
	 */
	public final boolean shouldMusicPlay() { return getBoolean("MusicPlaying", false); }
	/**
	 * Setters only change the document held in memory; unlike SoundSettings and Sound, none of
	 * them calls save, and none checks the range of the value it writes.
	 */
	public final void setActive(boolean v) { setBoolean("Active", v); }
	/**
	 * Writes the tag that getDefaultMode reads.
	 */
	public final void setActiveMode(int v) { setInt("ActiveMode", v); }
	public final void setAlgorithm(int v) { setInt("Algorithm", v); }
	public final void setAlgorithmValue(int v) { setInt("AlgorithmValue", v); }
	public final void setArDirectionIndex(int v) { setInt("ArDirectionIndex", v); }
	public final void setArHeightIndex(int v) { setInt("ArHeightIndex", v); }
	public final void setArInverted(boolean v) { setBoolean("ArInverted", v); }
	public final void setArSpeedIndex(int v) { setInt("ArSpeedIndex", v); }
	public final void setArTimeIndex(int v) { setInt("ArTimeIndex", v); }
	public final void setAreaIndex(int v) { setInt("AreaIndex", v); }
	public final void setAutoStart(boolean v) { setBoolean("AutoStart", v); }
	public final void setBasketAutoConnectionIndex(int v) { setInt("BasketAutoConnectionIndex", v); }
	public final void setBasketCountIndex(int v) { setInt("BasketCountIndex", v); }
	public final void setBasketDetailsIndex(int v) { setInt("BasketDetailsIndex", v); }
	public final void setBasketHookPositionIndex(int v) { setInt("BasketHookPositionIndex", v); }
	public final void setBasketLengthIndex(int v) { setInt("BasketLengthIndex", v); }
	public final void setBasketObjectCountIndex(int v) { setInt("BasketObjectCountIndex", v); }
	public final void setBasketObjectTypeIndex(int v) { setInt("BasketObjectTypeIndex", v); }
	public final void setBasketStretchIndex(int v) { setInt("BasketStretchIndex", v); }
	public final void setBasketTypeIndex(int v) { setInt("BasketTypeIndex", v); }
	/**
	 * These two sit among the basket setters but write the plain OffsetIndex and SpacingIndex tags
	 * read by getOffsetIndex and getSpacingIndex.
	 */
	public final void setOffsetIndex(int v) { setInt("OffsetIndex", v); }
	public final void setSpacingIndex(int v) { setInt("SpacingIndex", v); }
	public final void setCageLevel(int v) { setInt("CageLevel", v); }
	public final void setCageSize(int v) { setInt("CageSize", v); }
	public final void setDetailsIndex(int v) { setInt("DetailsIndex", v); }
	public final void setDirectionIndex(int v) { setInt("DirectionIndex", v); }
	public final void setFileName(String v) { setString("FileName", v); }
	public final void setFilePath(String v) { setString("FilePath", v); }
	public final void setFlightPathColorMap(int v) { setInt("FlightPathColorMap", v); }
	public final void setFlightPathConfigured(boolean v) { setBoolean("LayerAnimated", v); }
	public final void setFlightPathFrequency(int v) { setInt("FlightPathFrequency", v); }
	public final void setFlightPathNumber(int v) { setInt("FlightPathNumber", v); }
	public final void setFlightPathSize(int v) { setInt("FlightPathSize", v); }
	public final void setFlightPathType(int v) { setInt("FlightPathType", v); }
	public final void setFlightPathVariable(int v) { setInt("FlightPathVariable", v); }
	public final void setHeightIndex(int v) { setInt("HeightIndex", v); }
	public final void setImpactType(int v) { setInt("ImpactType", v); }
	public final void setInitialPause(int v) { setInt("InitialPause", v); }
	public final void setInverted(boolean v) { setBoolean("Inverted", v); }
	public final void setLayerAnimated(boolean v) { setBoolean("LayerAnimated", v); }
	public final void setLayerEnabled(boolean v) { setBoolean("LayerEnabled", v); }
	public final void setLengthIndex(int v) { setInt("LengthIndex", v); }
	public final void setLoopBackDuration(int v) { setInt("LoopBackDuration", v); }
	public final void setMusicPlaying(boolean v) { setBoolean("MusicPlaying", v); }
	public final void setNickByHelix(boolean v) { setBoolean("NickByHelix", v); }
	public final void setNickHelix(boolean v) { setBoolean("NickHelix", v); }
	public final void setNoAcceleration(boolean v) { setBoolean("NoAcceleration", v); }
	public final void setNumberIndex(int v) { setInt("NumberIndex", v); }
	public final void setOnlyHeightFixed(boolean v) { setBoolean("OnlyHeightFixed", v); }
	public final void setOrientationIndex(int v) { setInt("OrientationIndex", v); }
	public final void setPitchByHelix(boolean v) { setBoolean("PitchByHelix", v); }
	public final void setPitchHelix(boolean v) { setBoolean("PitchHelix", v); }
	public final void setPlayEndless(boolean v) { setBoolean("PlayEndless", v); }
	/**
	 * Writes the int RecordingDuration tag; after this, getRecordingDuration returns the written
	 * value instead of the fallback 60.
	 */
	public final void setRecordingDuration(int v) { setInt("RecordingDuration", v); }
	public final void setReplayWhenCrashed(boolean v) { setBoolean("ReplayWhenCrashed", v); }
	public final void setReverse(boolean v) { setBoolean("Reverse", v); }
	public final void setRevolveTimeIndex(int v) { setInt("RevolveTimeIndex", v); }
	public final void setRewindDuration(int v) { setInt("RewindDuration", v); }
	public final void setRollByHelix(boolean v) { setBoolean("RollByHelix", v); }
	public final void setRollHelix(boolean v) { setBoolean("RollHelix", v); }
	public final void setRotationSpeedIndex(int v) { setInt("RotationSpeedIndex", v); }
	public final void setRudderByHelix(boolean v) { setBoolean("RudderByHelix", v); }
	public final void setRudderHelix(boolean v) { setBoolean("RudderHelix", v); }
	/**
	 * Writing SizeIndex also changes what getBalloonLevel returns, since that method maps 6 and 7
	 * to negative levels.
	 */
	public final void setSizeIndex(int v) { setInt("SizeIndex", v); }
	public final void setSlowMotion(int v) { setInt("SlowMotion", v); }
	public final void setSpeedIndex(int v) { setInt("SpeedIndex", v); }
	public final void setSpinHeightIndex(int v) { setInt("SpinHeightIndex", v); }
	public final void setSwing(boolean v) { setBoolean("Swing", v); }
	public final void setTimeIndex(int v) { setInt("TimeIndex", v); }
	public final void setTrailChanged(boolean v) { setBoolean("TrailChanged", v); }
	public final void setViewDirectionIndex(int v) { setInt("ViewDirectionIndex", v); }
}
