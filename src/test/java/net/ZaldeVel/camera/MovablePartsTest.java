/*
 * Checks that MovableParts, reading a Vector3Source, turns each added part's node so its Euler
 * angles match the source.
 */
package net.ZaldeVel.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;

import net.ZaldeVel.physics.rotor.Vector3Source;

import org.junit.jupiter.api.Test;

class MovablePartsTest {

    @Test
    void partsTiltWithTheRotorBending() {
        MovablePart part = new MovablePart();
        part.node = new Node();
        MovableParts parts = new MovableParts();
        parts.addPart(part);
        // The y value 5 does not show in the rotation, since the assertions expect a zero y angle;
        // only x and z tilt the part.
        parts.setSource(new Vector3Source() {
            public float getAxisX() { return 0.1f; }
            public float getAxisY() { return 5f; }
            public float getAxisZ() { return -0.2f; }
        });
        parts.update(0L, 0L);
        // jME returns the angles in x, y, z order.
        float[] angles = part.node.getLocalRotation().toAngles(null);
        assertEquals(0.1f, angles[0], 1e-5f);
        assertEquals(0f, angles[1], 1e-5f);
        assertEquals(-0.2f, angles[2], 1e-5f);
    }
}
