/*
 * Predicate deciding from a global and a local time value.
 */
package net.ZaldeVel.camera;

public interface TickCondition {
    boolean test( long global, long local );
}
