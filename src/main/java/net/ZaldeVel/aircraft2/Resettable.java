/*
 * Optional reset hook that ReactionScenario calls on helicopter bodies that implement it.
 */
package net.ZaldeVel.aircraft2;

public interface Resettable {
    void reset();
}
