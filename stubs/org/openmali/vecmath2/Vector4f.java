// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

import java.util.ArrayDeque;

public class Vector4f {
    private static final ArrayDeque<Vector4f> POOL = new ArrayDeque<>();

    private float x, y, z, w;

    public static Vector4f fromPool() { Vector4f v = POOL.poll(); return v != null ? v : new Vector4f(); }

    public static void toPool(Vector4f v) { POOL.push(v); }

    public final void set(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; }

    public final float getX() { return x; }
    public final float getY() { return y; }
    public final float getZ() { return z; }
}
