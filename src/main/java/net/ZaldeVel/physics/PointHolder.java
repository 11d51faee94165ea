package net.ZaldeVel.physics;

import org.openmali.vecmath2.Point3f;

/**
 * Holder for a coordinate.
 *
 */
public final class PointHolder {

    // Coordinate. 
    private Point3f point;

    /**
     * Instance constructor.
     *
     * @param newPoint coordinate
     */
    public PointHolder(final Point3f newPoint, final int index) {
        point = newPoint;
    }

    /**
     * get the coordinate.
     *
     * @return Point3f
     */
    public final Point3f getPoint() {
        return point;
    }
}
