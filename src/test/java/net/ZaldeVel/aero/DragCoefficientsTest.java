/*
 * Checks that DragCoefficients damping torque opposes the angular velocity, using the low-speed
 * coefficients at rest and only the second set at speed.
 */
package net.ZaldeVel.aero;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Vector3f;

class DragCoefficientsTest {

    @Test
    void dampingTorqueOpposesTheSpinAndBlendsToTheFullSpeedSet() {
        DragCoefficients damping = new DragCoefficients(1, 1, 1, 0.5f, 0.5f, 0.5f, 3, 3, 3, 0.5f, 0.5f, 0.5f);
        Vector3f torque = new Vector3f();
        damping.computeTorque(torque, new Vector3f(2, -2, 0), new Vector3f());
        // at rest: -(1 + 0.5 * 2) * 2
        assertEquals(-4.0f, torque.getX(), 1e-5f);
        // A spin of -2 about y gives +4: the same rule with the sign reversed.
        assertEquals(4.0f, torque.getY(), 1e-5f);
        assertEquals(0.0f, torque.getZ(), 1e-5f);
        // above 100 km/h the *100 set counts alone: -(3 + 1) * 2
        damping.computeTorque(torque, new Vector3f(2, 0, 0), new Vector3f(0, 0, 30));
        // A linear speed of 30 m/s is 108 km/h, above the 100 km/h limit.
        assertEquals(-8.0f, torque.getX(), 1e-5f);
    }
}
