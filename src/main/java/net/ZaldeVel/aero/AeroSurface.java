/*
 * Contract for aerodynamic surfaces that turn airflow, control channel values and engine or
 * propeller terms into force and torque vectors. It offers several variants for plain flow, flow
 * with a propeller contribution, and accumulation into running sums. It also has getters for lift,
 * drag, chord, a coefficient array, deflections and position, plus a setter that writes state into
 * an array.
 */
package net.ZaldeVel.aero;

import org.openmali.vecmath2.Vector3f;

public abstract interface AeroSurface {

    abstract void calcForceTorque(Vector3f force, Vector3f torque, Vector3f windVelocity,
            float mgh, float airdensity, int controlChannel, float controlValue, float engine);

    abstract void addForceTorqueState(Vector3f force, Vector3f torque, Vector3f windVelocity,
            float mass, float airdensity, int controlChannel, float controlValue, float engine,
            float[] flowStates);

    abstract void addForceTorque(Vector3f Accumulateforce, Vector3f Accumulatetorque, Vector3f windVelocity,
            float mgh, float airdensity, int controlChannel, float controlValue, float engine,
            float[] flowStates);

    /**
     * In HalfRectangularWing this variant overwrites the vectors passed in, while its
     * calcForceTorqueSimple adds the result to them, so the two differ in whether earlier contents
     * survive.
     */
    abstract void addForceTorqueSimple(Vector3f accumulatedForce, Vector3f accumulatedTorque, Vector3f windVelocity,
            float helixPercentage, int channel, float channelValue, float flow);

    abstract void calcPropellerForceTorque(Vector3f force, Vector3f torque, Vector3f af, Vector3f propellerForce,
            float InRotorAirDensity, float mgh, int channel, float air, float background, float background2);

    abstract void calcForceTorqueWithPropeller(Vector3f force, Vector3f torque, Vector3f af, Vector3f propellerForce,
            float alpha, int channel, float aoa, float awv, float liftFactor);

    abstract void calcForceTorqueSimple(Vector3f force, Vector3f torque, Vector3f af, float helixPercentage,
            int channel, float channelValue, float flow);

    abstract void addPropellerForceTorque(Vector3f sumForce, Vector3f sumTorque, Vector3f af, Vector3f propellerForce,
            float percent, float mgh, int channel, float air, float value, float flow);

    public abstract float getLift();

    public abstract float getDrag();

    public abstract float getChord();

    /**
     * HalfRectangularWing returns its own flap angle table here rather than a copy.
     */
    public abstract float[] getCoefficients();

    public abstract float getMaxDeflection();

    public abstract float getPosition();

    public abstract float getDeflection();

    public abstract float getFlapAngle();

    /**
     * HalfRectangularWing writes into the first two entries, so the array needs at least two.
     */
    public abstract void setState(float[] dest);
}
