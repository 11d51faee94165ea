// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

import java.util.ArrayDeque;

public class Point3f extends Tuple3f {
    private static final ArrayDeque<Point3f> POOL = new ArrayDeque<>();

    public Point3f() {}

    public Point3f(float x, float y, float z) { super(x, y, z); }

    public Point3f(Tuple3f t) { super(t); }

    public Point3f(float[] a) { super(a); }

    public static Point3f fromPool() { Point3f p = POOL.poll(); return p != null ? p : new Point3f(); }

    public static void toPool(Point3f p) { POOL.push(p); }

    public final float distance(Tuple3f p) {
        float dx = x - p.x, dy = y - p.y, dz = z - p.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
