/*
 * Checks the hover task's collective output against height. It is positive on the ground, negative
 * far above the target, and still positive at the target while sinking.
 */
package net.ZaldeVel.aircraft2;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

class HoverTaskTest {

    @Test
    void collectiveHoldsTheChosenHoverHeight() {
        // The task is built on these objects, and the test moves them with setY between
        // computeTorque calls.
        Point3f position = new Point3f(0, 0, -5);
        Vector3f velocity = new Vector3f();
        HoverTask hover = new HoverTask(position, velocity, new Vector3f(),
                new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1), new Vector3f());
        hover.setTime(0.0f); // ground level 0: the target is the chosen hover height

        float onGround = hover.computeTorque(1.0f, false, 0.0f);
        position.setY(30.0f);
        float farAbove = hover.computeTorque(1.0f, false, 0.0f);
        assertTrue(onGround > 0.0f && farAbove < 0.0f);

        // at the target height, sinking still asks for more collective
        position.setY(hover.getHeight());
        velocity.setY(-2.0f);
        assertTrue(hover.computeTorque(1.0f, false, 0.0f) > 0.0f);
    }
}
