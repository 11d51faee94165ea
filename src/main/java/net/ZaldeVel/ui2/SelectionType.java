/*
 * Enumerates the seven selection kinds, one constant each.
 */
package net.ZaldeVel.ui2;

public enum SelectionType {

	AIRPORT_SELECTION,
	HELICOPTER_SELECTION,
	UTILITY_SELECTION,
	SCENE_SELECTION,
	FLIGHT_SELECTION,
	CURVE_SELECTION,
	FLY_FUN_SELECTION
}
