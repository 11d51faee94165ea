package net.ZaldeVel.aircraft2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

class RotorModelTest {

    @Test
    void positionHoldLatchesOnCentredSticksAndPullsBack() {
        Point3f position = new Point3f(0, 2, 0);
        Matrix3f level = new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1);
        RotorModel hold = new RotorModel(1, 1, 9.81f, position, new Vector3f(), level,
                9.81f, 1, 100, 1, 1, 0.5f, 2.0f, 1, 1);
        // Passed as a zero vector, so the force comes only from the hold and the stick.
        Vector3f now = new Vector3f();

        hold.update(0.2f, 0.0f, 0.0f, 0.0f); // small input: hold engages here
        position.setX(1.0f);                  // the heli drifts 1 m along +x
        // Centred sticks keep the hold latched at the point where it engaged.
        hold.update(0.0f, 0.0f, 0.0f, 0.0f);
        assertEquals(-2.0f, hold.computeForceX(now), 1e-3f); // blend 2 back toward the hold point

        hold.update(1.5f, 0.0f, 0.0f, 0.0f); // big stick input leaves the hold
        assertEquals(0.75f, hold.computeForceX(now), 1e-4f); // only the pilot's demand, gain 0.5
        hold.update(0.7f, 0.0f, 0.0f, 0.0f); // between the thresholds: still free
        // Once left, the hold latches again only on small input, not merely on input below the
        // leaving level.
        assertTrue(hold.computeForceX(now) > 0.0f);
    }
}
