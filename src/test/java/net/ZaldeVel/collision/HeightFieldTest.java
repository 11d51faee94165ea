/*
 * Checks that HeightField.build takes ground heights from a floor triangle and not from a ceiling
 * above it, while still listing both triangles where they lie.
 */
package net.ZaldeVel.collision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import net.ZaldeVel.geometry.kernel.CollisionTriangle;

import org.junit.jupiter.api.Test;

class HeightFieldTest {

    @Test
    void groundGridTakesFloorsAndSkipsCeilings() {
        // a 20 x 20 floor at y = 1 and a smaller ceiling at y = 5
        CollisionTriangle floor = new CollisionTriangle(-10, 1, -10, -10, 1, 10, 10, 1, -10, 0, 1, 0, true, 0.1f, 1f, 1f, false);
        // The ceiling's normal points down and its last flag is true, where the floor's is false;
        // at (1, 1), under both, the height stays at the floor's 1.
        CollisionTriangle ceiling = new CollisionTriangle(0, 5, 0, 0, 5, 3, 3, 5, 0, 0, -1, 0, true, 0.1f, 1f, 1f, true);
        Vector triangles = new Vector();
        triangles.add(floor);
        triangles.add(ceiling);
        HeightField grid = new HeightField();
        grid.build(triangles, new Vector(), new Vector(), null);
        // (8, 8) lies beyond the floor triangle's edge x + z = 0, yet it gets height 1 and lists
        // the floor, so lookups answer per grid cell and not per exact triangle.
        assertEquals(1f, grid.getHeight(8f, 8f), 1e-5f);
        assertEquals(1f, grid.getHeight(-1f, 2f), 1e-5f);
        assertEquals(1f, grid.getHeight(1f, 1f), 1e-5f);
        assertTrue(grid.getTriangles(8f, 8f).contains(floor));
        assertTrue(grid.getTriangles(1f, 1f).contains(ceiling));
    }
}
