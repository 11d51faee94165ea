package net.ZaldeVel.aero;

/**
 * Anything that reports a mass.
 */
public interface HasMass {

    float getMass();
}
