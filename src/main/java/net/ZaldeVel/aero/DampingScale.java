/*
 * Supplies a single damping value through getDamping to its callers.
 */
package net.ZaldeVel.aero;

public interface DampingScale {

    float getDamping();
}
