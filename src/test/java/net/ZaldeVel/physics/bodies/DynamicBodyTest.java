/*
 * Drops a sphere-meshed DynamicBody onto a flat height field or onto one horizontal wall triangle
 * in ConstraintSolver's shared singleton. It steps the solver for two simulated seconds and checks
 * that the ball rests with its centre one radius above the surface. ball writes an XML config,
 * builds the body on a SceneObject, places it and registers it; run alternates solver steps with
 * postUpdate.
 */
package net.ZaldeVel.physics.bodies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Sphere;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.collision.ShaderParams;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.HeightField;
import net.ZaldeVel.model.Model;
import net.ZaldeVel.model.SceneObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DynamicBodyTest {

    @TempDir
    File dir;

    /** A ball of radius 0.25 and mass 1, dropped from (x, y, z). */
    private DynamicBody ball(float x, float y, float z) throws Exception {
        File config = new File(dir, "ball.xml");
        // Minimal project XML read by the DynamicBody constructor: mass 1 plus viscosity,
        // tangential viscosity and stiffness.
        Files.writeString(config.toPath(), "<project><mass>1</mass><Viscosity>20</Viscosity>"
                + "<ViscosityTangential>1</ViscosityTangential><Stiffness>2000</Stiffness></project>");
        // getModel returns null, so no model file is needed.
        SceneObject scene = new SceneObject("ball", "DynamicBall", false, null) {
            @Override
            public Model getModel() {
                return null;
            }
        };
        HashMap parts = new HashMap();
        // The sphere's radius of 0.25 sets the expected rest heights: surface plus 0.25.
        parts.put("ball", new Geometry("ball", new Sphere(8, 8, 0.25f)));
        scene.setMesh(new Attachment(parts));
        // Body and scene point at each other: the body is built on the scene, then set on it.
        DynamicBody body = new DynamicBody(config.getPath(), 1, scene, false, false);
        scene.setBody(body);
        body.setTargetPosition(x, y, z);
        // Registering adds the body to the solver that run steps.
        ConstraintSolver.getInstance().registerShape(body);
        TrackRenderer.refreshSampler();
        return body;
    }

    /** Runs two seconds of fixed 1 ms steps as the game loop does. */
    private static void run(DynamicBody body) {
        // 2000 steps of 1 ms make the two seconds; the loop index and total go to postUpdate.
        for (int i = 0; i < 2000; i++) {
            ConstraintSolver.getInstance().step(false);
            body.postUpdate(false, i, 2000);
        }
    }

    @AfterEach
    void clear() {
        // The solver is a singleton shared by all tests, so its bodies, height field and walls are
        // removed after each one.
        ConstraintSolver.getInstance().clearAll();
        ConstraintSolver.getInstance().clearHeightField();
        ConstraintSolver.getInstance().clearWalls();
    }

    @Test
    void ballDroppedOnTerrainComesToRest() throws Exception {
        ShaderParams terrain = new ShaderParams();
        terrain.terrainSize = 20f;
        terrain.maxHeight = 0f;
        terrain.frictionFactor = 1f;
        ConstraintSolver.getInstance().setHeightField(new HeightField(terrain, new float[9]));
        DynamicBody body = ball(0f, 1f, 0f);
        run(body);
        // Ground at 0 with maxHeight 0 and nine zero samples, so the centre rests at 0 + 0.25.
        assertEquals(0.25f, body.getPosition2().getY(), 0.01f);
        // A speed under 0.01 shows that the bounce has died out.
        assertTrue(body.getVelocity().length() < 0.01f);
    }

    @Test
    void ballDroppedOnAWallTriangleStopsOnIt() throws Exception {
        // All three corners lie at y = 2 with normal (0, 1, 0): a horizontal plate 10 units
        // across.
        ConstraintSolver.getInstance().addWall(new CollisionTriangle(-5, 2, -5, -5, 2, 5, 5, 2, -5, 0, 1, 0, true, 0.3f, 1f, 1f, false));
        DynamicBody body = ball(0f, 3f, 0f);
        run(body);
        // Resting on the plate: 2 + 0.25 = 2.25.
        assertEquals(2.25f, body.getPosition2().getY(), 0.01f);
    }
}
