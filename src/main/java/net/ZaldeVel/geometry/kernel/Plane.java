/*
 * Stores a plane as a unit normal and an offset and gives a point's signed distance n·v - offset;
 * the offset is kept as passed, not rescaled by the normalization.
 */
package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Implements a parameterized plane.
 */
public final class Plane {

    private Vector3f normal;
    private float offset;
    float lower;
    float upper;

    Plane(float x, float y, float z, float o, float l, float h) {
        normal = new Vector3f(x, y, z);
        normal.normalize();
        offset = o;
        lower = l;
        upper = h;
    }

    /**
     * Finds the signed distance from a given point.
     */
    public final float distance(Tuple3f v) {
        return normal.getX() * v.getX() + normal.getY() * v.getY() + normal.getZ() * v.getZ() - offset;
    }

    public final Vector3f getNormal() {
        return normal;
    }

    public final float getOffset() {
        return offset;
    }

    /**
     * The lower and upper values passed in are returned as friction and surface id.
     */
    public final float getFriction() {
        return lower;
    }

    public final float getSurfaceId() {
        return upper;
    }
}
