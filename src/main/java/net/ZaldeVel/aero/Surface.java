package net.ZaldeVel.aero;

import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * A propulsion unit (propeller, fan) acting on a body: computeForce works out thrust and torque
 * for one step, getForceAndTorque hands them on.
 */
public interface Surface {

    /**
     * Propeller works out its folded state here, so getForceAndTorque must follow this call.
     */
    float computeForce(float input, float sign, Vector3f velocity, boolean active);

    void getForceAndTorque(Vector3f force, Vector3f torque);

    float getDirection();

    void reset();

    float getRadius();

    void pause(boolean paused);

    float getRatio();

    float getThrottle();

    void setThrottle(float throttle);

    boolean isGrounded();

    boolean isStalled();

    void getAnchor(Tuple3f dest);

    float getLift(float velocity);
}
