package net.ZaldeVel.geometry.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.ZaldeVel.collision.ShaderParams;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Vector3f;

class HeightFieldTest {

    /** A 4 x 4 terrain around the origin, two cells a side, rising by 1 per 2 units in x. */
    private static HeightField slope() {
        ShaderParams terrain = new ShaderParams();
        terrain.terrainSize = 4f;
        terrain.minHeight = 0f;
        terrain.maxHeight = 2f;
        terrain.frictionFactor = 0.7f;
        terrain.crashSensitivityFactor = 2f;
        // Nine samples, three a row, 2 units apart from -2 to 2. Heights 0, 1 and 2 run along x,
        // so x = -1 gives 0.5 and x = 1 gives 1.5.
        return new HeightField(terrain, new float[] {0, 1, 2, 0, 1, 2, 0, 1, 2});
    }

    @Test
    void terrainHeightFollowsTheSamples() {
        HeightField field = slope();
        assertEquals(0.5f, field.getHeight(-1f, 0f), 1e-5f);
        assertEquals(1.5f, field.getHeight(1f, 0.5f), 1e-5f);
        assertEquals(0.7f, field.getFriction(), 0f);
        assertEquals(2f, field.getSurfaceId(), 0f);
    }

    @Test
    void pointBelowTheSurfaceGetsDepthAndNormal() {
        HeightField field = slope();
        Vector3f normal = new Vector3f();
        float depth = field.penetration(new Vector3f(-1f, 0.3f, 0f), normal);
        assertTrue(depth < 0f);
        // the cell rises along x, so its normal leans back towards -x
        assertEquals(-1f / (float) Math.sqrt(5), normal.getX(), 1e-5f);
        assertEquals(2f / (float) Math.sqrt(5), normal.getY(), 1e-5f);
        // The vertical gap is 0.3 - 0.5 = -0.2. Depth is that gap scaled by the normal's y.
        assertEquals(depth, -0.2f * normal.getY(), 1e-5f);
        // The cell is chosen before planeDistance is measured against its plane.
        field.setCell(-1f, 0f);
        assertEquals(depth, field.planeDistance(new Vector3f(-1f, 0.3f, 0f)), 1e-6f);
        // a point just above the surface gets the cell's normal as well
        Vector3f above = new Vector3f();
        assertTrue(field.penetration(new Vector3f(-1f, 0.7f, 0f), above) > 0f);
        assertEquals(normal.getY(), above.getY(), 0f);
        // off the grid nothing touches
        assertEquals(1f, field.penetration(new Vector3f(5f, -3f, 0f), normal), 0f);
    }
}
