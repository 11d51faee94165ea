package net.ZaldeVel.geometry.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Vector3f;

class CollisionTriangleTest {

    /** A 2 x 2 floor plate at y = 1, 0.5 thick, normal derived from the winding (up). */
    private static CollisionTriangle floor(boolean quad) {
        // Vertices (0,1,0), (0,1,2) and (2,1,0): edge1 runs along z and edge2 along x. Their cross
        // product (0,4,0) points up, and the zero vector after them lets the normal come from the
        // winding.
        return new CollisionTriangle(0, 1, 0, 0, 1, 2, 2, 1, 0, 0, 0, 0, quad, 0.5f, 0.8f, 3f, false);
    }

    @Test
    void pointsSinkingIntoThePlateAreContacts() {
        CollisionTriangle t = floor(false);
        assertEquals(1f, t.getNormal().getY(), 1e-6f);
        t.setReference(new Vector3f(0.5f, 2f, 0.5f));
        assertTrue(t.isBelow(new Vector3f(0.5f, 0.9f, 0.5f)));
        // Depth is the point's y minus the face's y: 0.9 - 1 = -0.1.
        assertEquals(-0.1f, t.getDepth(), 1e-5f);
        // above the face, through the plate, and beside the triangle are no contacts
        assertFalse(t.isBelow(new Vector3f(0.5f, 1.1f, 0.5f)));
        // 0.4 lies below the plate's underside at 1 - 0.5 = 0.5.
        assertFalse(t.isBelow(new Vector3f(0.5f, 0.4f, 0.5f)));
        // x + z = 3 is past the hypotenuse x + z = 2.
        assertFalse(t.isBelow(new Vector3f(1.5f, 0.9f, 1.5f)));
        // a body whose centre is under the plate is not pushed up through it
        t.setReference(new Vector3f(0.5f, 0f, 0.5f));
        assertFalse(t.isBelow(new Vector3f(0.5f, 0.9f, 0.5f)));
    }

    @Test
    void parallelogramCoversTheFourthCorner() {
        // (1.5, 1.5) lies inside the parallelogram with corner (2, 1, 2) but outside the triangle.
        // The areas, 4 against 2, show the same doubling.
        assertFalse(floor(false).projectsInside(new Vector3f(1.5f, 5f, 1.5f)));
        assertTrue(floor(true).projectsInside(new Vector3f(1.5f, 5f, 1.5f)));
        assertEquals(4f, floor(true).getArea(), 1e-5f);
        assertEquals(2f, floor(false).getArea(), 1e-5f);
    }

    @Test
    void sphereBesideTheTriangleTouchesItsEdge() {
        CollisionTriangle t = floor(false);
        Vector3f edge = new Vector3f();
        // a sphere of radius 0.5 centred 0.3 above the plane, 0.2 outside the edge x = 0
        assertTrue(t.closestEdgePoint(new Vector3f(-0.2f, 1f, 1f), 0.09f, 0.25f, edge));
        assertEquals(0f, edge.getX(), 1e-6f);
        assertEquals(1f, edge.getZ(), 1e-6f);
        // 0.5 outside the edge, the squared distance equals 0.25 exactly, and that gives no touch.
        assertFalse(t.closestEdgePoint(new Vector3f(-0.5f, 1f, 1f), 0.09f, 0.25f, edge));
    }

    @Test
    void localSpaceUsesEdgesAndHeight() {
        Vector3f local = new Vector3f();
        // z 0.5 is a quarter of edge1 and x 1 half of edge2. The point lies 0.25 below the face,
        // so local x and y are edge shares and local z is height.
        floor(false).worldToLocalPoint(local, new Vector3f(1f, 0.75f, 0.5f));
        // edge1 runs along z, edge2 along x
        assertEquals(0.25f, local.getX(), 1e-6f);
        assertEquals(0.5f, local.getY(), 1e-6f);
        assertEquals(-0.25f, local.getZ(), 1e-6f);
    }

    @Test
    void heightGridQueriesSeeTheFaceFromAbove() {
        CollisionTriangle t = floor(false);
        assertEquals(1f, t.getHeight(0.5f, 0.5f), 1e-6f);
        // Outside the triangle the height is -Float.MAX_VALUE, not 0, so a maximum over faces
        // ignores it.
        assertEquals(-Float.MAX_VALUE, t.getHeight(3f, 3f));
        assertTrue(t.isWithin(-1f, 0.5f, -1f, 0.5f));
        assertFalse(t.isWithin(3f, 4f, 3f, 4f));
        assertTrue(t.crossesBounds(1.5f, 3f, -1f, 1f));
        // The bounds lie wholly inside the face, which gives 1.
        assertEquals(1f, t.getBoundsIntersection(0.2f, 0.4f, 0.2f, 0.4f), 1e-6f);
    }
}
