package net.ZaldeVel.aircraft2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

class PromenadeOrbitTest {

    @AfterEach
    void clear() {
        ConstraintSolver.getInstance().clearWalls();
        TrackRenderer.refreshSampler();
    }

    /** The orbit point stands on the ground at its own x and z, a player height above it. */
    @Test
    void orbitPointTakesTheGroundHeightAtItself() {
        // a floor at y = 2 from z = 8 on; nothing at z = 0
        ConstraintSolver.getInstance().addWall(new CollisionTriangle(0, 2, 8, 0, 2, 68, 60, 2, 8, 0, 1, 0, true, 0.1f, 1f, 1f, false));
        TrackRenderer.refreshSampler();
        // at angle 0 the point lies at z = 10, over the floor
        Point3f pos = new Point3f();
        new PromenadePlaneTask(new Point3f(), new Vector3f(), new Vector3f(), new Matrix3f(), new Vector3f())
                .orbit(pos, new Point3f(3, 0, 10));
        assertEquals(10f, pos.getZ(), 1e-5f);
        assertEquals(2f + TrackRenderer.getPlayerHeight(), pos.getY(), 1e-5f);

        pos = new Point3f();
        new PromenadeTask(new Point3f(), new Vector3f(), new Vector3f(), new Matrix3f(), new Vector3f())
                .orbit(pos, new Point3f(3, 0, 10));
        assertEquals(2f + TrackRenderer.getPlayerHeight(), pos.getY(), 1e-5f);
    }
}
