package net.ZaldeVel.geometry.kernel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Vector3f;

class ContactSolverTest {

    /** A level disc of radius 1 at the origin, as the solver leaves it before its tests. */
    private static ContactSolver disc() {
        // Axes x, y and z, and radius 1, with the centre at the origin.
        ContactSolver solver = new ContactSolver(null, new Vector3f(), new Vector3f(1, 0, 0), new Vector3f(0, 1, 0), new Vector3f(0, 0, 1), 1f, true);
        // The normal is set by hand, as the solver would set it before its tests.
        solver.normal.set(0f, 1f, 0f);
        return solver;
    }

    @Test
    void discCuttingAWallFaceHitsIt() {
        // The plane x = 0.5 lies inside the radius of 1.
        CollisionTriangle wall = new CollisionTriangle(0.5f, -1, -1, 0.5f, 1, -1, 0.5f, -1, 1, 1, 0, 0, true, 0.1f, 1f, 1f, false);
        assertTrue(disc().collidesWith(wall, false));
        // The plane x = 1.5 lies beyond the radius.
        CollisionTriangle far = new CollisionTriangle(1.5f, -1, -1, 1.5f, 1, -1, 1.5f, -1, 1, 1, 0, 0, true, 0.1f, 1f, 1f, false);
        assertFalse(disc().collidesWith(far, true));
    }

    @Test
    void discReachingOnlyTheEdgeFromVertexOneToTwoHitsIt() {
        // the face and the edges at vertex 0 pass outside the disc; edge 1-2 crosses it at z 0.5
        CollisionTriangle blade = new CollisionTriangle(0.5f, 0, 5, 0.5f, 1, 0.5f, 0.5f, -1, 0.5f, 1, 0, 0, false, 0.1f, 1f, 1f, false);
        assertFalse(disc().collidesWith(blade, false));
        // The hit shows only with the second argument true.
        assertTrue(disc().collidesWith(blade, true));
    }
}
