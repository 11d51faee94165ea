/*
 * Three states that BaseArea.setState maps to green, yellow and red textures.
 */
package net.ZaldeVel.area;

public enum AreaState {
	ACTIVE,
	HOLD,
	NOT_ACTIVE
}
