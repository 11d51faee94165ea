/*
 * Declares a Collider that also exposes its vertices, per-vertex velocities, counts, and whether
 * it is convex and closed.
 */
package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public interface PolyShape extends Collider {

    public Point3f[] getVertices();

    public Vector3f[] getVelocities();

    public int getVertexCount();

    public int getSegmentCount();

    public boolean isConvex();

    public boolean isClosed();
}
