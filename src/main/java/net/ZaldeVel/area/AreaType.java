/*
 * Enumerates seven area kinds as plain constants with no data or behaviour.
 */
package net.ZaldeVel.area;

public enum AreaType {
	Gate,
	Pylon,
	Circle,
	DirectionalHoverArea,
	HoverArea,
	LandingArea,
	RotatingHoverArea
}
