/*
 * Flap kinds; HalfRectangularWing picks its deflection terms by these.
 */
package net.ZaldeVel.aero;

public enum FlapType {

    NONE, FLAP, LANDING_FLAP, FLAPERON, ELEVON, AIRBRAKE;
}
