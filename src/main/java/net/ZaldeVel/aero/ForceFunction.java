/*
 * Force law of two floats; both implementations shown scale the first by a function of the second.
 */
package net.ZaldeVel.aero;

public interface ForceFunction {
    float evaluate(float a, float b);
}
