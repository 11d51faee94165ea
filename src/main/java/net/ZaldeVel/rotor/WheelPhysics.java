/*
 * Declares a wheel physics model that takes a driver data array in updateState and clears its
 * state with reset. It offers two contact calculations that differ only in the types of their last
 * two parameters. Its other methods compute or report slip, speed, friction, a force that takes a
 * TireModel, slip ratio and torque.
 */
package net.ZaldeVel.rotor;

import org.openmali.vecmath2.Vector3f;

public interface WheelPhysics {

    void updateState(float[] driverData);

    void reset();

    float computeContact(float dt, float targetPosition, float targetForward, float targetUp,
                         float targetRight, float surfaceDepth, Vector3f velocity, Vector3f angularVel,
                         Vector3f localSpeed, Vector3f speed, Vector3f wheelRadius, float inputForce,
                         Vector3f inputAttachTorque, boolean inputToggle, boolean dynamicToggle,
                         int speedFactor, boolean brakeFactor);

    float computeContactAlt(float dt, float targetPosition, float targetForward, float targetUp,
                            float targetRight, float surfaceDepth, Vector3f velocity, Vector3f angularVel,
                            Vector3f localSpeed, Vector3f speed, Vector3f wheelRadius, float inputForce,
                            Vector3f inputAttachTorque, boolean inputToggle, boolean dynamicToggle,
                            boolean speedFactor, float brakeFactor);

    float computeSlip(float frontDrive, float rearBrake, float speed);

    float getSpeed();

    float computeFriction(float surfaceNormal, float contactPosition);

    float computeForce(float inputToggle, float dynamicMode, float guardId,
                       TireModel modeId, int maxForce);

    float getSlipRatio();

    float getTorque();
}
