package net.ZaldeVel.mode;

/**
 * Exactly one value is current at a time; ModeManager holds it and starts at DEFAULT.
 */
public enum AppMode
{
	/*
	 * Only one mode is allowed
	 */

	DEFAULT,
	ONLINE_SERVER,
	ONLINE_CLIENT,
	VIDEO,
	TRAINING_WITH_OBJECTS

}
