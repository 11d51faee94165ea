package net.ZaldeVel.aero;

/** Engine kind of a propeller drive. */
public enum PropulsionType {

    /**
     * Passed unchanged through Propeller's constructor to ActuatedWing.
     */
    ELECTRIC, NITRO;
}
