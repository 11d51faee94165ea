package net.ZaldeVel.aero;

/**
 * Anything that reports a damping.
 */
public interface HasDamping {

    float getDamping();
}
