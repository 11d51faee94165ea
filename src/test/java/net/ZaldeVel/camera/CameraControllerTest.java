/*
 * Checks that an orbit set on the camera controller reaches the camera only when a
 * CameraUpdateTask of 16 frames finishes, leaving the view a quarter turn from where it started,
 * tilted up and at a fixed height.
 */
package net.ZaldeVel.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;

import org.junit.jupiter.api.Test;

class CameraControllerTest {

    @Test
    void orbitTurnsTheViewAQuarterTurnOnceItsTaskFires() {
        CameraController controller = CameraController.getInstance(2);
        Camera camera = new Camera(640, 480);
        controller.setCamera(camera);
        // Looking along +x: the stored angle is atan2(1, 0) = pi/2.
        controller.orbitTo(1.0f, 0.0f);

        // With a count of 16, the first 15 calls to step return false and the 16th returns true.
        // The time passed is always zero, so the frame count alone ends the task.
        CameraUpdateTask task = new CameraUpdateTask(controller, 16);
        for (int frame = 1; frame < 16; frame++) {
            assertFalse(task.step(0L));
        }
        assertTrue(task.step(0L));

        // A quarter turn back gives angle 0: the view looks along +z, tilted up by 0.2.
        Vector3f expected = new Vector3f(0.0f, 0.2f, 1.0f).normalizeLocal();
        Vector3f direction = camera.getDirection();
        assertEquals(expected.x, direction.x, 1e-4f);
        assertEquals(expected.y, direction.y, 1e-4f);
        assertEquals(expected.z, direction.z, 1e-4f);
        // The orbit keeps the eye at height 1.7 while it turns the view.
        assertEquals(1.7f, camera.getLocation().y, 1e-4f);
    }
}
