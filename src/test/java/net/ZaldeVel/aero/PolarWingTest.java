/*
 * Builds one PolarWing profile and checks the coefficients that evaluate writes into a
 * three-element array. Lift in slot 0 rises with angle of attack up to stall and falls past it. A
 * deployed brake flap adds exactly its extra drag in slot 1.
 */
package net.ZaldeVel.aero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PolarWingTest {

    /**
     * Degrees-to-radians factor (pi / 180), because the profile takes its angles in radians.
     */
    private static final float DEG = 0.017453292f;

    // the airbrake profile as AircraftBuilder builds it: flap angle 30 deg, CLmax 1.2 at 12 deg,
    // CD0 0.02, CDmax 1.2, extra brake drag 0.5
    private static PolarWing profile() {
        return new PolarWing(30 * DEG, 1.2f, 12 * DEG, 0, 5 * DEG, 0.1f, 2 * DEG, 300000, 0.3f,
                0.02f, 1.2f, 0, 0, 1, 0.5f, 45 * DEG);
    }

    private static float lift(PolarWing wing, float[] c, float angle, float flap) {
        wing.evaluate(c, angle, flap, 0, 0, 0);
        return c[0];
    }

    @Test
    void liftRisesWithAngleOfAttackBelowStallAndDropsBeyond() {
        PolarWing wing = profile();
        float[] c = new float[3];
        float l2 = lift(wing, c, 2 * DEG, 0);
        float l6 = lift(wing, c, 6 * DEG, 0);
        float l10 = lift(wing, c, 10 * DEG, 0);
        assertTrue(l2 > 0 && l6 > l2 && l10 > l6);
        // At 10 degrees, below the 12-degree CLmax angle, lift is 1.2 * 10 / 12 = 1.0.
        assertEquals(1.2f * 10 / 12, l10, 1e-3);
        assertTrue(lift(wing, c, 35 * DEG, 0) < l10);
        assertTrue(lift(wing, c, -6 * DEG, 0) < 0);
    }

    @Test
    void deployedBrakeAddsDrag() {
        PolarWing wing = profile();
        float[] c = new float[3];
        wing.evaluate(c, 4 * DEG, 0, 0, 0, 0);
        float clean = c[1];
        wing.evaluate(c, 4 * DEG, 30 * DEG, 0, 0, 0);
        assertEquals(clean + 0.5f, c[1], 1e-4);
    }
}
