// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

public class Vector3f extends Tuple3f {
    public static final Vector3f ZERO = new Vector3f();
    public static final Vector3f POSITIVE_Y_AXIS = new Vector3f(0f, 1f, 0f);

    public Vector3f() {}

    public Vector3f(float x, float y, float z) { super(x, y, z); }

    public Vector3f(Tuple3f t) { super(t); }

    public Vector3f(float[] a) { super(a); }

    public final float dot(Tuple3f v) { return x * v.x + y * v.y + z * v.z; }
    public final float lengthSquared() { return dot(this); }
    public final float length() { return (float) Math.sqrt(lengthSquared()); }

    /** this = a x b */
    public final void cross(Tuple3f a, Tuple3f b) {
        set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public final void normalize() { div(length()); }

    public final void normalize(Tuple3f v) { set(v); normalize(); }
}
