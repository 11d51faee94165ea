package net.ZaldeVel.geometry.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

class RopeTest {

    @Test
    void hangingRopeKeepsItsSegmentLength() {
        // 10 segments of 0.2, particle mass 0.01, stiffness 500, damping 0.5
        Rope rope = new Rope(0.1f, 2f, 500f, 0.5f, 10, 1, 0, 0f, false);
        rope.applyContact(null, new Vector3f(0f, 5f, 0f));
        for (int i = 0; i < 5000; i++) {
            rope.prepare();
        }
        Point3f[] p = rope.getVertices();
        for (int i = 0; i < 10; i++) {
            assertEquals(0.2f, p[i].distance(p[i + 1]), 0.01f);
        }
        // it hangs straight down from the pinned start
        assertEquals(5f, p[0].getY(), 0f);
        assertTrue(p[10].getY() < 3.1f);
        assertEquals(0f, p[10].getX(), 0.05f);
    }

    @Test
    void ropeOnTheGroundStaysInContactBesideAWallItDoesNotTouch() {
        // width 2 gives a bounding radius of 1; the particles lie at the origin before the first step
        Rope rope = new Rope(0.1f, 2f, 500f, 0.5f, 10, 1, 0, 0f, false);
        ConstraintSolver solver = ConstraintSolver.getInstance();
        solver.registerConvex(rope);
        solver.addPlane(0f, 1f, 0f, 0.5f, 1f, 1f);
        solver.addPlane(1f, 0f, 0f, -0.5f, 1f, 1f);
        solver.step(false);
        boolean active = solver.getConvexData(rope).active;
        solver.clearPlanes();
        solver.clearAll();
        assertTrue(active);
    }
}
