package net.ZaldeVel.rotor;

import org.openmali.vecmath2.Vector3f;

/**
 * The <code>Rotor</code> interface describes the basic functions of
 * the rotor model.
 *
 */
public interface Rotor
{
    /**
     * Reset the rotor.
     */
    public void reset();

    /**
     * Repair the rotor.
     */
    public void resume();

    /**
     * Degrade the rotor system.
     */
    public void reduce();

    /**
     * Restore the rotor's start-up performance.
     */
    public void restore();

    /**
     * Initialize the rotor.
     */
    public void prepare(float fRotorSpeed,
                          WheelPhysics oTail,
                          TireModel in,
                          float fMass, float fInertiaRoll,
                          Governor oRatio);
    /**
     * Stops the motor.
     */
    public void stop();

    /**
     * Compute one iteration of the rotor model.
     */
    public float computeForce(float halfTime,
                          float P,
                          Vector3f vForce,
                          Vector3f initialAcceleration,
                          Vector3f vOmega, int nWeightOnWheels);
} // interface Rotor
