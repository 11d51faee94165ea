package net.ZaldeVel.aero;

/**
 * Aerodynamic profile of a wing section: fills result with the coefficients for the given flow
 * state and returns the lift coefficient.
 */
public abstract class Evaluator {

    /**
     * result must hold every entry the subclass writes; PendulumProfile writes three.
     */
    public abstract float evaluate(float[] result, float angle, float speed, float flap, float low, float high);
}
