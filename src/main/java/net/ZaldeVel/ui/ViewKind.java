/*
 * Declares five constants that name view kinds, from SCENE to FLIGHT_PART.
 */
package net.ZaldeVel.ui;

public enum ViewKind {
   SCENE, FLIGHT, STICK_CURVE, REPLAY_FLIGHT, FLIGHT_PART
}
